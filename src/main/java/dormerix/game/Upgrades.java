/*
 * Tracks three upgrade levels, for attack, defense and health, each from 0 to 5. Levels are bought
 * with the shared Career.money and turned into stat values for the chosen tier. setTier fills the
 * per-level tables and base values. It must run before getAttackRange, getDefenseValue or
 * getHealthMultiplier, whose arrays stay null until then. load and save use the same field order,
 * so saved levels read back in place. Each stat follows the same pattern: a max check, a cost
 * query, an affordability check and a purchase.
 */
package dormerix.game;

import java.io.DataInputStream;
import java.io.DataOutputStream;

public final class Upgrades {
	// Price of each upgrade level; index 0 is the starting level
	private static int[] upgradeCosts = {
			0, 500, 1000, 2000, 3000, 4000
	};

	/**
	 * Reads attack, defense and health in save's order. A read error is swallowed: fields read
	 * before it keep their new values, and the rest stay as they were. The getters use these
	 * levels as indexes into six-entry tables, so values are expected to be 0 to 5.
	 */
	public void load(DataInputStream paramDataInputStream)
	{
		try {
			this.attackLevel = paramDataInputStream.readInt();
			this.defenseLevel = paramDataInputStream.readInt();
			this.healthLevel = paramDataInputStream.readInt();
		} catch (Exception localException) {
		}
	}

	/**
	 * Write errors are swallowed, so the caller gets no sign of a failed save.
	 */
	public void save(DataOutputStream paramDataOutputStream)
	{
		try
		{
			paramDataOutputStream.writeInt(this.attackLevel);
			paramDataOutputStream.writeInt(this.defenseLevel);
			paramDataOutputStream.writeInt(this.healthLevel);			
		} catch (Exception localException) {
		}
	}

	/**
	 * Set by setTier to five times its argument, giving 0 to 25 for arguments 0 to 5.
	 */
	public int tier = 0;
	private float[] attackRanges = null;
	private float[] defenseValues = null;
	private float[] healthMultipliers = null;

	private int attackLevel = 0;
	private int defenseLevel = 0;
	private int healthLevel = 0;

	/**
	 * Bonus added to the tier's base at each level. Health bonuses step by 0.2, twice the 0.1
	 * steps of attack and defense.
	 */
	private float[] attackBonuses = { 0.0F, 0.1F, 0.2F, 0.3F, 0.4F, 0.5F };
	private float[] defenseBonuses = { 0.0F, 0.1F, 0.2F, 0.3F, 0.4F, 0.5F };
	private float[] healthBonuses = { 0.0F, 0.2F, 0.4F, 0.6F, 0.8F, 1.0F };

	private float baseAttack;
	private float baseDefense;
	private float baseHealth;

	/**
	 * Arguments 0 to 5 pick a tier. Any other value leaves tier and the base values unchanged and
	 * the three tables all zero, because they are reallocated first. Tier 0 has attack ranges 120
	 * to 220 and the others 100 to 125. Defense values and health multipliers are the same for
	 * every tier.
	 */
	public void setTier(int paramInt)
	{
		this.attackRanges = new float[6];
		this.defenseValues = new float[6];
		this.healthMultipliers = new float[6];
		if (paramInt == 0)
		{
			this.tier = 0;
			this.baseAttack = 0.15F;
			this.baseDefense = 0.1F;
			this.baseHealth = 0.0F;
			this.attackRanges[0] = 120.0F;
			this.attackRanges[1] = 140.0F;
			this.attackRanges[2] = 160.0F;
			this.attackRanges[3] = 180.0F;
			this.attackRanges[4] = 200.0F;
			this.attackRanges[5] = 220.0F;
			this.defenseValues[0] = 25.0F;
			this.defenseValues[1] = 30.0F;
			this.defenseValues[2] = 35.0F;
			this.defenseValues[3] = 40.0F;
			this.defenseValues[4] = 45.0F;
			this.defenseValues[5] = 50.0F;
			this.healthMultipliers[0] = 1.0F;
			this.healthMultipliers[1] = 1.1F;
			this.healthMultipliers[2] = 1.2F;
			this.healthMultipliers[3] = 1.3F;
			this.healthMultipliers[4] = 1.4F;
			this.healthMultipliers[5] = 1.5F;
		}
		else if (paramInt == 1)
		{
			this.tier = 5;
			this.baseAttack = 0.2F;
			this.baseDefense = 0.2F;
			this.baseHealth = 0.2F;
			this.attackRanges[0] = 100.0F;
			this.attackRanges[1] = 105.0F;
			this.attackRanges[2] = 110.0F;
			this.attackRanges[3] = 115.0F;
			this.attackRanges[4] = 120.0F;
			this.attackRanges[5] = 125.0F;
			this.defenseValues[0] = 25.0F;
			this.defenseValues[1] = 30.0F;
			this.defenseValues[2] = 35.0F;
			this.defenseValues[3] = 40.0F;
			this.defenseValues[4] = 45.0F;
			this.defenseValues[5] = 50.0F;
			this.healthMultipliers[0] = 1.0F;
			this.healthMultipliers[1] = 1.1F;
			this.healthMultipliers[2] = 1.2F;
			this.healthMultipliers[3] = 1.3F;
			this.healthMultipliers[4] = 1.4F;
			this.healthMultipliers[5] = 1.5F;
		}
		else if (paramInt == 2)
		{
			this.tier = 10;
			this.baseAttack = 0.25F;
			this.baseDefense = 0.3F;
			this.baseHealth = 0.25F;
			this.attackRanges[0] = 100.0F;
			this.attackRanges[1] = 105.0F;
			this.attackRanges[2] = 110.0F;
			this.attackRanges[3] = 115.0F;
			this.attackRanges[4] = 120.0F;
			this.attackRanges[5] = 125.0F;
			this.defenseValues[0] = 25.0F;
			this.defenseValues[1] = 30.0F;
			this.defenseValues[2] = 35.0F;
			this.defenseValues[3] = 40.0F;
			this.defenseValues[4] = 45.0F;
			this.defenseValues[5] = 50.0F;
			this.healthMultipliers[0] = 1.0F;
			this.healthMultipliers[1] = 1.1F;
			this.healthMultipliers[2] = 1.2F;
			this.healthMultipliers[3] = 1.3F;
			this.healthMultipliers[4] = 1.4F;
			this.healthMultipliers[5] = 1.5F;
		}
		else if (paramInt == 3)
		{
			this.tier = 15;
			this.baseAttack = 0.25F;
			this.baseDefense = 0.35F;
			this.baseHealth = 0.35F;
			this.attackRanges[0] = 100.0F;
			this.attackRanges[1] = 105.0F;
			this.attackRanges[2] = 110.0F;
			this.attackRanges[3] = 115.0F;
			this.attackRanges[4] = 120.0F;
			this.attackRanges[5] = 125.0F;
			this.defenseValues[0] = 25.0F;
			this.defenseValues[1] = 30.0F;
			this.defenseValues[2] = 35.0F;
			this.defenseValues[3] = 40.0F;
			this.defenseValues[4] = 45.0F;
			this.defenseValues[5] = 50.0F;
			this.healthMultipliers[0] = 1.0F;
			this.healthMultipliers[1] = 1.1F;
			this.healthMultipliers[2] = 1.2F;
			this.healthMultipliers[3] = 1.3F;
			this.healthMultipliers[4] = 1.4F;
			this.healthMultipliers[5] = 1.5F;
		}
		else if (paramInt == 4)
		{
			this.tier = 20;
			this.baseAttack = 0.3F;
			this.baseDefense = 0.4F;
			this.baseHealth = 0.35F;
			this.attackRanges[0] = 100.0F;
			this.attackRanges[1] = 105.0F;
			this.attackRanges[2] = 110.0F;
			this.attackRanges[3] = 115.0F;
			this.attackRanges[4] = 120.0F;
			this.attackRanges[5] = 125.0F;
			this.defenseValues[0] = 25.0F;
			this.defenseValues[1] = 30.0F;
			this.defenseValues[2] = 35.0F;
			this.defenseValues[3] = 40.0F;
			this.defenseValues[4] = 45.0F;
			this.defenseValues[5] = 50.0F;
			this.healthMultipliers[0] = 1.0F;
			this.healthMultipliers[1] = 1.1F;
			this.healthMultipliers[2] = 1.2F;
			this.healthMultipliers[3] = 1.3F;
			this.healthMultipliers[4] = 1.4F;
			this.healthMultipliers[5] = 1.5F;
		}
		else if (paramInt == 5)
		{
			this.tier = 25;
			this.baseAttack = 0.4F;
			this.baseDefense = 0.45F;
			this.baseHealth = 0.45F;
			this.attackRanges[0] = 100.0F;
			this.attackRanges[1] = 105.0F;
			this.attackRanges[2] = 110.0F;
			this.attackRanges[3] = 115.0F;
			this.attackRanges[4] = 120.0F;
			this.attackRanges[5] = 125.0F;
			this.defenseValues[0] = 25.0F;
			this.defenseValues[1] = 30.0F;
			this.defenseValues[2] = 35.0F;
			this.defenseValues[3] = 40.0F;
			this.defenseValues[4] = 45.0F;
			this.defenseValues[5] = 50.0F;
			this.healthMultipliers[0] = 1.0F;
			this.healthMultipliers[1] = 1.1F;
			this.healthMultipliers[2] = 1.2F;
			this.healthMultipliers[3] = 1.3F;
			this.healthMultipliers[4] = 1.4F;
			this.healthMultipliers[5] = 1.5F;
		}
	}
	/**
	 * True once attack reaches level 5, the last index of the six-entry tables.
	 */
	public boolean isAttackMaxed() {
		if (this.attackLevel >= 5)
		{
			return true;
		}

		return false;
	}

	public boolean canUpgradeAttack()
	{
		if (this.attackLevel < 5)
		{
			// Compares Career.money with the price of the next level, so at level 2 the check is
			// against upgradeCosts[3] = 2000.
			if (Career.money >= upgradeCosts[(this.attackLevel + 1)])
			{
				return true;
			}

			return false;
		}
		return false;
	}

	/**
	 * Returns the price of the next level, or -1 when maxed. At level 0 it is 500.
	 */
	public int attackUpgradeCost() {
		if (this.attackLevel < 5)
		{
			return upgradeCosts[(this.attackLevel + 1)];
		}
		return -1;
	}

	/**
	 * The level rises first, and the price is then taken at the new level. Level 2 with 2500 money
	 * becomes level 3 with 500 left. Nothing changes if the money is short.
	 */
	public void upgradeAttack()
	{
		if (canUpgradeAttack())
		{
			this.attackLevel += 1;
			Career.money -= upgradeCosts[this.attackLevel];
		}
	}

	/**
	 * Tier base plus level bonus. Tier argument 2 at level 3 gives 0.25 + 0.3 = 0.55. This works
	 * even before setTier, because the bases default to 0.
	 */
	public float getAttackBonus()
	{
		return this.baseAttack + this.attackBonuses[this.attackLevel];
	}

	/**
	 * Needs setTier first. With tier argument 1, level 2 gives 110.
	 */
	public float getAttackRange()
	{
		return this.attackRanges[this.attackLevel];
	}
	
	public boolean isDefenseMaxed() {
		if (this.defenseLevel >= 5)
		{
			return true;
		}

		return false;
	}

	/**
	 * Same cost rule as attack: -1 at level 5, else the next level's price.
	 */
	public int defenseUpgradeCost() {
		if (this.defenseLevel < 5)
		{
			return upgradeCosts[(this.defenseLevel + 1)];
		}
		return -1;
	}

	public boolean canUpgradeDefense()
	{
		if (this.defenseLevel < 5)
		{
			if (Career.money >= upgradeCosts[(this.defenseLevel + 1)])
			{
				return true;
			}

			return false;
		}

		return false;
	}

	/**
	 * Same order as upgradeAttack: raise the level, then subtract that level's price.
	 */
	public void upgradeDefense() {
		if (canUpgradeDefense())
		{
			this.defenseLevel += 1;
			Career.money -= upgradeCosts[this.defenseLevel];
		}
	}

	/**
	 * Tier argument 5 at level 5 gives 0.45 + 0.5 = 0.95.
	 */
	public float getDefenseBonus() {
		return this.baseDefense + this.defenseBonuses[this.defenseLevel];
	}

	/**
	 * Level 0 gives 25 and each level adds 5, up to 50. Needs setTier first.
	 */
	public float getDefenseValue()
	{
		return this.defenseValues[this.defenseLevel];
	}
	
	public boolean isHealthMaxed() {
		if (this.healthLevel >= 5)
		{
			return true;
		}

		return false;
	}

	public boolean canUpgradeHealth()
	{
		if (this.healthLevel < 5)
		{
			if (Career.money >= upgradeCosts[(this.healthLevel + 1)])
			{
				return true;
			}

			return false;
		}

		return false;
	}

	public int healthUpgradeCost() {
		if (this.healthLevel < 5)
		{
			return upgradeCosts[(this.healthLevel + 1)];
		}
		return -1;
	}

	/**
	 * Health uses the same price table as the other stats, so level 5 costs 4000.
	 */
	public void upgradeHealth()
	{
		if (canUpgradeHealth())
		{
			this.healthLevel += 1;
			Career.money -= upgradeCosts[this.healthLevel];
		}
	}

	/**
	 * Tier argument 3 at level 1 gives 0.35 + 0.2 = 0.55.
	 */
	public float getHealthBonus() {
		return this.baseHealth + this.healthBonuses[this.healthLevel];
	}

	/**
	 * Ranges from 1.0 at level 0 to 1.5 at level 5 for every tier. Needs setTier first.
	 */
	public float getHealthMultiplier()
	{
		return this.healthMultipliers[this.healthLevel];
	}
}
