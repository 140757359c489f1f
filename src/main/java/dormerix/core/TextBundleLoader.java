package dormerix.core;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.Hashtable;

import dormerix.system.ResourceLoader;

/**
 * The text table. The file holds one section per language, each opened by a line "[index]" and
 * made of "KEY=text" lines; a loaded table keeps its own language and language 0.
 */
public final class TextBundleLoader {
    /**
     * One table per language index, 0 to 7.
     */
    private final Hashtable[] tables = new Hashtable[8];

    public static TextBundleLoader load(String path, int language) {
        TextBundleLoader bundle = new TextBundleLoader();
        bundle.tables[0] = new Hashtable();
        bundle.tables[language] = new Hashtable();
        String text;
        try {
            InputStream in = ResourceLoader.open(path);
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            // read returns -1 at the end of the stream.
            for (int n; (n = in.read(buffer)) > 0;)
                bytes.write(buffer, 0, n);
            in.close();
            // The file is decoded as UTF-8.
            text = new String(bytes.toByteArray(), "UTF-8");
        } catch (Exception e) {
            System.out.println("Cannot read " + path);
            // A missing or unreadable file leaves empty tables, so get returns the keys
            // themselves.
            return bundle;
        }
        Hashtable table = null;
        int start = 0;
        while (start < text.length()) {
            int end = text.indexOf('\n', start);
            if (end < 0)
                end = text.length();
            // trim also drops the '\r' of CRLF line ends and the spaces around each text.
            String line = text.substring(start, end).trim();
            start = end + 1;
            if (line.startsWith("[")) {
                // Another language's section finds no table, so its lines are skipped until the
                // next header.
                table = bundle.tables[Integer.parseInt(line.substring(1, line.indexOf(']')))];
            } else if (table != null && line.indexOf('=') > 0 && !line.startsWith("#")) {
                // Split at the first '=', so the text may contain '='. A repeated key replaces the
                // earlier text.
                table.put(line.substring(0, line.indexOf('=')), line.substring(line.indexOf('=') + 1));
            }
        }
        return bundle;
    }

    /**
     * The text in the language, else in language 0, else the key itself.
     */
    public String get(int language, String key) {
        Object text = tables[language] == null ? null : tables[language].get(key);
        if (text == null)
            text = tables[0].get(key);
        return text == null ? key : (String) text;
    }
}
