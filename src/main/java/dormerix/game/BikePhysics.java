/*
 * Simulates one bike in the plane in fixed 10 ms steps: update turns steering and throttle into a
 * lean angle and a spin velocity, derives forward speed, moves both wheels along straight lines or
 * arcs and places the body between them. A separate drift value, spinRate, grows from lean at high
 * speed and bends the wheel paths sideways once it outruns forward speed. Each step is smoothed
 * against the previous one, tested against terrain and obstacles, then applied to position.
 * initialize must run before reset or update, because it creates the work vectors they write into.
 */
package dormerix.game;

import dormerix.core.MathUtil;

public final class BikePhysics
{
  /**
   * World-to-screen factor: obstacle distances and particle positions are computed in these scaled
   * units.
   */
  public static float scale = 12.0F;
  private Vector2 frontWheel = new Vector2();
  private Vector2 rearWheel = new Vector2();
  private Vector2 wheelBase = new Vector2();
  private float frontLength;
  private float rearLength;
  private float baseAcceleration;
  private float inertia;
  private float drag;
  private float restoringForce;
  private float torqueScale;
  /**
   * Spin velocity at which forwardSpeed peaks; with drag 0.008 it is 1/(2*0.008) = 62.5.
   */
  private float zLimit;
  private float brakeFactor;
  private float maxAngle;
  private float timeStep;
  private float wheelRadius;
  private float speedDamping;
  private float gripFactor;
  private float launchThreshold;
  private float launchFactor;
  private float liftFactor;
  public int throttle;
  public int steer;
  /**
   * Speed state integrated from force each step; forwardSpeed is derived from it rather than
   * integrated.
   */
  private float spinVelocity;
  /**
   * Equals spinVelocity - drag*spinVelocity^2, so it rises to 31.25 at spinVelocity 62.5 and no
   * higher.
   */
  private float forwardSpeed;
  private float leanAngle;
  /**
   * Degrees; reset sets 270 and update recomputes it from the wheel positions every step.
   */
  public float heading;
  private Vector2 frontSwing;
  private Vector2 rearSwing;
  private Vector2 moveDelta;
  /**
   * Movement applied in the previous update; the smoothing and the drift start both read it.
   */
  private Vector2 lastMove;
  private Vector2 rearOffset;
  private Vector2 frontOffset;
  private Vector2 prevRearOffset;
  /**
   * Drift strength: raised by lean at high speed and pulled back by a decay each step; once it
   * exceeds forwardSpeed the wheels slide.
   */
  private float spinRate;
  /**
   * Unit direction of the front swing saved when a drift starts, blended into later front swings;
   * prevRearOffset does the same for the rear.
   */
  private Vector2 prevFrontOffset;
  /**
   * Front-wheel counterpart of spinRate, normally gripFactor times it.
   */
  private float sideSpeed;
  public Vector2 position;
  private float frontRotation;
  private float rearRotation;
  /**
   * Terrain contact from the last update; while set, forward throttle gives only a tenth of
   * baseAcceleration and the drift counters are reset.
   */
  private boolean touchingGround;

  /**
   * Copies the handling values of the current career slot and allocates every work vector, so it
   * must precede reset and update; acceleration comes from the slot's getAttackRange and the
   * steering rate from its getDefenseValue.
   */
  public final void initialize()
  {
    this.baseAcceleration = Career.getCurrentSlot().getAttackRange();
    this.inertia = 10.0F;
    this.drag = 0.008F;
    this.zLimit = (1.0F / (2.0F * this.drag));
    this.wheelRadius = 0.55F;
    this.maxAngle = 11.0F;
    this.timeStep = Career.getCurrentSlot().getDefenseValue();
    this.speedDamping = 0.2F;
    this.brakeFactor = 0.15F;
    this.restoringForce = 70.0F;
    this.launchThreshold = 25.0F;
    this.launchFactor = 0.6F;
    this.liftFactor = 0.8F;
    this.gripFactor = 0.9F;
    this.torqueScale = 4.0F;
    this.frontLength = 1.857F;
    this.rearLength = 1.443F;
    this.spinVelocity = 0.0F;
    this.forwardSpeed = 0.0F;
    this.spinRate = 0.0F;
    this.sideSpeed = 0.0F;
    this.heading = 0.0F;
    this.leanAngle = 0.0F;
    this.frontRotation = 0.0F;
    this.rearRotation = 0.0F;
    this.moveDelta = new Vector2();
    this.frontSwing = new Vector2();
    this.rearSwing = new Vector2();
    this.lastMove = new Vector2();
    this.frontOffset = new Vector2();
    this.rearOffset = new Vector2();
    this.prevFrontOffset = new Vector2();
    this.prevRearOffset = new Vector2();
    this.position = new Vector2();
  }

  /**
   * Puts the bike at rest at (paramFloat1, paramFloat2) facing 270 degrees, clearing motion, drift
   * and contact state but keeping the constants and vectors from initialize.
   */
  public final void reset(float paramFloat1, float paramFloat2, float paramFloat3)
  {
    this.spinVelocity = 0.0F;
    this.forwardSpeed = 0.0F;
    this.spinRate = 0.0F;
    this.sideSpeed = 0.0F;
    this.heading = 270.0F;
    this.leanAngle = 0.0F;
    this.frontRotation = 0.0F;
    this.rearRotation = 0.0F;
    Vector2.set(this.position, paramFloat1, paramFloat2);
    Vector2.set(this.lastMove, 0.0F, 0.0F);
    Vector2.set(this.frontOffset, 0.0F, 0.0F);
    Vector2.set(this.rearOffset, 0.0F, 0.0F);
    Vector2.set(this.prevFrontOffset, 0.0F, 0.0F);
    Vector2.set(this.prevRearOffset, 0.0F, 0.0F);
    this.touchingGround = false;
  }

  /**
   * Advances the bike by one fixed 10 ms step; the stages below run in order because each reads
   * values the one before wrote in this step.
   */
  public final void update(int paramInt)
  {
    // lean angle follows the steering input
    float steerStep = this.timeStep * 10 / 1000.0F;
    // Steering slows with speed: steerScale = 1 - 0.2*(spinVelocity/62.5)^2, so at the speed cap
    // the lean grows by 0.8*steerStep per update.
    float speedRatio = Math.abs(this.spinVelocity / this.zLimit);
    float speedRatioSq = speedRatio * speedRatio;
    float steerScale = 1.0F - this.speedDamping * speedRatioSq;
    // Steering against the current lean moves it back four times faster than building lean; the
    // result is clamped to plus or minus maxAngle, 11 degrees.
    if (this.steer < 0)
    {
      if (this.leanAngle > 0.0F)
        this.leanAngle -= 4.0F * steerStep;
      else
        this.leanAngle -= steerScale * steerStep;
      if (this.leanAngle < -this.maxAngle)
        this.leanAngle = (-this.maxAngle);
    }
    else if (this.steer > 0)
    {
      if (this.leanAngle < 0.0F)
        this.leanAngle += 4.0F * steerStep;
      else
        this.leanAngle += steerScale * steerStep;
      if (this.leanAngle > this.maxAngle)
        this.leanAngle = this.maxAngle;
    }
    else
    {
      // With no steering the lean shrinks by 15% per update and snaps to zero below 0.05 degrees.
      this.leanAngle *= 0.85F;
      if (Math.abs(this.leanAngle) < 0.05F)
        this.leanAngle = 0.0F;
    }

    // throttle and brake
    float dt = 10 / 1000.0F;
    // Throttle against the current direction brakes with brakeFactor*|forwardSpeed|/dt, e.g.
    // forwardSpeed -5 gives 0.15*5/0.01 = 75; otherwise it accelerates with baseAcceleration, or a
    // tenth of it forward while touchingGround is set.
    float force = 0.0F;
    if (this.throttle > 0)
    {
      if (this.forwardSpeed < 0.0F)
        force = 0.0F + Math.abs(this.brakeFactor * this.forwardSpeed / dt);
      else if (!this.touchingGround)
        force = 0.0F + this.baseAcceleration;
      else
        force = 0.0F + 0.1F * this.baseAcceleration;
    }
    else if (this.throttle < 0)
    {
      if (this.forwardSpeed > 0.0F)
        force = 0.0F - Math.abs(this.brakeFactor * this.forwardSpeed / dt);
      else
        force = 0.0F - this.baseAcceleration;
    }
    // Leaning at speed trims the force by at most 10% (full lean at spinVelocity 62.5), and
    // restoringForce opposes any nonzero forwardSpeed, so coasting forward loses 70/10*0.01 = 0.07
    // spinVelocity per update.
    float totalForce = force * (1.0F - 0.1F * Math.abs(this.leanAngle / this.maxAngle) * Math.abs(this.spinVelocity / this.zLimit));
    if (this.forwardSpeed > 0.0F)
      totalForce -= this.restoringForce;
    else if (this.forwardSpeed < 0.0F)
      totalForce += this.restoringForce;
    float acceleration = totalForce / this.inertia;
    this.spinVelocity += acceleration * dt;
    // Clamping spinVelocity to -6.25..62.5 bounds forwardSpeed to about -6.56..31.25, since the
    // parabola peaks at zLimit.
    this.zLimit = (1.0F / (2.0F * this.drag));
    if (this.spinVelocity > this.zLimit)
      this.spinVelocity = this.zLimit;
    if (this.spinVelocity < -this.zLimit / 10.0F)
      this.spinVelocity = (-this.zLimit / 10.0F);
    this.forwardSpeed = (this.spinVelocity - this.drag * this.spinVelocity * this.spinVelocity);

    // spin rate decay
    float leanRatio = this.leanAngle / this.maxAngle;
    // decayStep = 4*(1 + decay)*0.01 with decay = 1 - (lean/11)^2, from 0.08 upright down to 0.04
    // at full lean; the decay term grows 1.3 times when spinRate opposes the lean.
    float decay = 1.0F - leanRatio * leanRatio;
    if (this.spinRate * this.leanAngle < 0.0F)
      decay *= 1.3F;
    float decayStep = (this.torqueScale + decay * this.torqueScale) * dt;
    // A positive spinRate is lowered by decayStep; zero or negative is raised by it.
    if (this.spinRate > 0.0F)
      this.spinRate -= decayStep;
    else
      this.spinRate += decayStep;
    this.sideSpeed = (this.gripFactor * this.spinRate);

    // wheel swing for the distance travelled this step
    float travel = this.forwardSpeed * 10.0F / 1000.0F;
    Vector2 localFrontSwing = this.frontSwing;
    Vector2 localRearSwing = this.rearSwing;
    // Below 1e-5 of travel neither wheel moves; with no lean both wheels shift by travel along the
    // heading.
    if (Math.abs(travel) < 1.0E-005F)
    {
      Vector2.set(localFrontSwing, 0.0F, 0.0F);
      Vector2.set(localRearSwing, 0.0F, 0.0F);
    }
    else if (this.leanAngle == 0.0F)
    {
      Vector2.scratchF.x = travel;
      Vector2.scratchF.y = 0.0F;
      Vector2.rotate(Vector2.scratchF, this.heading, Vector2.scratchE);
      localFrontSwing.x = Vector2.scratchE.x;
      localFrontSwing.y = Vector2.scratchE.y;
      localRearSwing.x = Vector2.scratchE.x;
      localRearSwing.y = Vector2.scratchE.y;
    }
    else
    {
      // both wheels move along arcs around a common turning centre
      float base = this.frontLength + this.rearLength;
      float leanRad = this.leanAngle * 3.1415F / 180.0F;
      // The turning centre sits beside the rear wheel: radius = base/|sin(lean)|, so at 11 degrees
      // with base 3.3 the radius is about 17.3 and centerOffset about 17.0.
      float radius = Math.abs(base / (float)Math.sin(leanRad));
      float centerOffset = Math.abs(radius * (float)Math.cos(leanRad));
      // Chord to angle: turnAngle = 2*asin(travel/(2*radius)) in degrees; travel 0.3125 on radius
      // 17.3 gives about 1.04 degrees.
      float turnAngle = (float)MathUtil.asin(0.5F * travel / radius) * 2.0F * 57.29747F;
      // Rotates the front point (base, -centerOffset) about the centre and subtracts its start,
      // leaving the front wheel's displacement in bike coordinates.
      Vector2.scratchA.x = base;
      Vector2.scratchA.y = (-centerOffset);
      Vector2.rotate(Vector2.scratchA, turnAngle, Vector2.scratchB);
      Vector2.scratchB.x -= this.rearLength;
      Vector2.scratchB.y += centerOffset;
      Vector2.scratchA.x = (Vector2.scratchB.x - this.frontLength);
      Vector2.scratchA.y = Vector2.scratchB.y;
      // A negative lean mirrors the displacement across the bike's axis before heading turns it
      // into world space.
      if (this.leanAngle < 0.0F)
        Vector2.scratchA.y = (-Vector2.scratchA.y);
      Vector2.rotate(Vector2.scratchA, this.heading, Vector2.scratchE);
      localFrontSwing.x = Vector2.scratchE.x;
      localFrontSwing.y = Vector2.scratchE.y;
      // Same for the rear point (0, -centerOffset): the two rearLength offsets cancel, leaving its
      // rotated position minus its start.
      Vector2.scratchC.x = 0.0F;
      Vector2.scratchC.y = (-centerOffset);
      Vector2.rotate(Vector2.scratchC, turnAngle, Vector2.scratchD);
      Vector2.scratchD.x -= this.rearLength;
      Vector2.scratchD.y += centerOffset;
      Vector2.scratchC.x = (Vector2.scratchD.x - -this.rearLength);
      Vector2.scratchC.y = Vector2.scratchD.y;
      if (this.leanAngle < 0.0F)
        Vector2.scratchC.y = (-Vector2.scratchC.y);
      Vector2.rotate(Vector2.scratchC, this.heading, Vector2.scratchE);
      localRearSwing.x = Vector2.scratchE.x;
      localRearSwing.y = Vector2.scratchE.y;
    }

    // Slide lengths for this step: the front slides by sideSpeed and the rear by spinRate over 10
    // ms.
    float frontStep = Math.abs(this.sideSpeed) * 10.0F / 1000.0F;
    float rearStep = Math.abs(this.spinRate) * 10.0F / 1000.0F;
    // Launch pushes spinRate toward the lean: 0.6*(lean/11)*0.8*(forwardSpeed/62.5)^2, so full
    // right lean at 31.25 gives 0.12, or 0.48 per update after torqueScale. It applies only above
    // forwardSpeed 25 while spinRate is still below forwardSpeed.
    float launch = this.launchFactor * this.leanAngle / this.maxAngle * (this.liftFactor * Math.abs(this.forwardSpeed / this.zLimit) * Math.abs(this.forwardSpeed / this.zLimit));
    if ((this.forwardSpeed > this.launchThreshold) && (Math.abs(this.spinRate) < Math.abs(this.forwardSpeed)))
    {
      this.spinRate += launch * this.torqueScale;
      // A drift starts once spinRate passes forwardSpeed: the last swings are saved as unit
      // directions, both slide speeds restart from the last move length per 0.01 s signed by the
      // lean, and spinVelocity drops to 0.45 of itself, e.g. 62.5 to 28.125, with forwardSpeed
      // about 21.8.
      if (Math.abs(this.spinRate) > Math.abs(this.forwardSpeed))
      {
        Vector2.copy(this.prevFrontOffset, this.frontOffset);
        this.sideSpeed = (this.lastMove.length() / 0.01F);
        if (this.leanAngle < 0.0F)
          this.sideSpeed = (-this.sideSpeed);
        Vector2.normalizeInto(this.prevFrontOffset, this.prevFrontOffset);
        Vector2.copy(this.prevRearOffset, this.rearOffset);
        this.spinRate = (this.lastMove.length() / 0.01F);
        if (this.leanAngle < 0.0F)
          this.spinRate = (-this.spinRate);
        Vector2.normalizeInto(this.prevRearOffset, this.prevRearOffset);
        this.sideSpeed = (this.gripFactor * this.spinRate);
        this.spinVelocity *= 0.5F;
        this.spinVelocity *= this.gripFactor;
        this.forwardSpeed = (this.spinVelocity - this.drag * this.spinVelocity * this.spinVelocity);
      }
    }

    // In a drift, blend = |(spinRate - forwardSpeed)/(1.5*forwardSpeed)|, capped at 1, mixes the
    // saved direction into the arc direction before rescaling to frontStep; spinRate 30 at
    // forwardSpeed 20 gives 1/3, and forwardSpeed 0 gives an infinite ratio capped to 1.
    if (Math.abs(this.forwardSpeed) >= Math.abs(this.spinRate))
    {
      Vector2.copy(this.frontSwing, this.frontSwing);
    }
    else
    {
      float blend = Math.abs((this.spinRate - this.forwardSpeed) / (1.5F * this.forwardSpeed));
      if (blend > 1.0F)
        blend = 1.0F;
      this.frontSwing.x = (blend * this.prevFrontOffset.x + (1.0F - blend) * this.frontSwing.x);
      this.frontSwing.y = (blend * this.prevFrontOffset.y + (1.0F - blend) * this.frontSwing.y);
      Vector2.normalizeInto(this.frontSwing, this.frontSwing);
      Vector2.scale(this.frontSwing, frontStep);
    }
    // frontOffset keeps this step's swing so that a later drift start can save its direction.
    Vector2.copy(this.frontOffset, this.frontSwing);
    // The rear swing follows the same rule, rescaled to rearStep instead.
    if (Math.abs(this.forwardSpeed) >= Math.abs(this.spinRate))
    {
      Vector2.copy(this.rearSwing, this.rearSwing);
    }
    else
    {
      float blend = Math.abs((this.spinRate - this.forwardSpeed) / (1.5F * this.forwardSpeed));
      if (blend > 1.0F)
        blend = 1.0F;
      this.rearSwing.x = (blend * this.prevRearOffset.x + (1.0F - blend) * this.rearSwing.x);
      this.rearSwing.y = (blend * this.prevRearOffset.y + (1.0F - blend) * this.rearSwing.y);
      Vector2.normalizeInto(this.rearSwing, this.rearSwing);
      Vector2.scale(this.rearSwing, rearStep);
    }
    Vector2.copy(this.rearOffset, this.rearSwing);

    // wheel positions and new heading
    Vector2.scratchA.x = this.frontLength;
    // Each wheel sits at its distance along the old heading plus its swing; the new heading is the
    // direction from the rear wheel to the front wheel.
    Vector2.scratchA.y = 0.0F;
    Vector2.rotate(Vector2.scratchA, this.heading, Vector2.scratchE);
    this.frontWheel.x = (this.position.x + Vector2.scratchE.x);
    this.frontWheel.y = (this.position.y + Vector2.scratchE.y);
    this.frontWheel.x += this.frontSwing.x;
    this.frontWheel.y += this.frontSwing.y;
    Vector2.scratchB.x = (-this.rearLength);
    Vector2.scratchB.y = 0.0F;
    Vector2.rotate(Vector2.scratchB, this.heading, Vector2.scratchF);
    this.rearWheel.x = (this.position.x + Vector2.scratchF.x);
    this.rearWheel.y = (this.position.y + Vector2.scratchF.y);
    this.rearWheel.x += this.rearSwing.x;
    this.rearWheel.y += this.rearSwing.y;
    this.wheelBase.x = (this.frontWheel.x - this.rearWheel.x);
    this.wheelBase.y = (this.frontWheel.y - this.rearWheel.y);
    Vector2.normalizeInto(this.wheelBase, this.wheelBase);
    Vector2.scratchG.x = (this.wheelBase.x * 1000.0F);
    Vector2.scratchG.y = (this.wheelBase.y * 1000.0F);
    this.heading = Vector2.angleOf(Vector2.scratchG);
    float centerX;
    float centerY;
    // The body centre goes frontLength behind the front wheel, or rearLength ahead of the rear
    // wheel once sideSpeed reaches 1000; both points lie on the rear-to-front line.
    if (this.sideSpeed < 1000.0F)
    {
      Vector2.scale(this.wheelBase, this.frontLength);
      centerX = this.frontWheel.x - this.wheelBase.x;
      centerY = this.frontWheel.y - this.wheelBase.y;
    }
    else
    {
      Vector2.scale(this.wheelBase, this.rearLength);
      centerX = this.rearWheel.x + this.wheelBase.x;
      centerY = this.rearWheel.y + this.wheelBase.y;
    }

    // When isWheelie holds, a particle spawns 2.2*rearLength behind the body, on the -y side for
    // positive lean and the +y side otherwise, in screen units; frontWheel holds that point only
    // until it is overwritten below.
    if (isWheelie())
    {
      if (this.leanAngle > 0.0F)
      {
        Vector2.scratchA.x = (-this.rearLength * 2.2F);
        Vector2.scratchA.y = (-0.4F * this.frontLength * 2.2F);
        Vector2.rotate(Vector2.scratchA, this.heading, Vector2.scratchE);
        this.frontWheel.x = (scale * (this.position.x + Vector2.scratchE.x));
        this.frontWheel.y = (scale * (this.position.y + Vector2.scratchE.y));
        Particle.spawn(this.frontWheel.x, this.frontWheel.y, 0.0F, -1);
      }
      else
      {
        Vector2.scratchA.x = (-this.rearLength * 2.2F);
        Vector2.scratchA.y = (0.4F * this.frontLength * 2.2F);
        Vector2.rotate(Vector2.scratchA, this.heading, Vector2.scratchE);
        this.frontWheel.x = (scale * (this.position.x + Vector2.scratchE.x));
        this.frontWheel.y = (scale * (this.position.y + Vector2.scratchE.y));
        Particle.spawn(this.frontWheel.x, this.frontWheel.y, 0.0F, 1);
      }
    }

    // smoothed movement for this step
    this.moveDelta.x = (centerX - this.position.x);
    this.moveDelta.y = (centerY - this.position.y);
    // The step is heavily smoothed: moveDelta = 0.99*lastMove + 0.01*(centre - position), so from
    // rest a raw step of 0.3 moves only 0.003.
    this.moveDelta.x = (0.99F * this.lastMove.x + 0.00999999F * this.moveDelta.x);
    this.moveDelta.y = (0.99F * this.lastMove.y + 0.00999999F * this.moveDelta.y);
    // First terrain probe: a point 2.2*frontLength ahead and a fifth of that to the +y side,
    // tested with the step about to be taken.
    Vector2.scratchA.x = (this.frontLength * 2.2F);
    Vector2.scratchA.y = (0.2F * this.frontLength * 2.2F);
    Vector2.rotate(Vector2.scratchA, this.heading, Vector2.scratchE);
    this.frontWheel.x = (this.position.x + Vector2.scratchE.x);
    this.frontWheel.y = (this.position.y + Vector2.scratchE.y);
    this.touchingGround = RaceScreen.terrain.collides(this.frontWheel, this.moveDelta);

    // A hit is within 50 screen units (2500 squared) of an obstacle not yet hit. Only the first
    // one per update counts, and it is marked so it never counts again. Mode 2 adds 5000 to the
    // race time; mode 3 subtracts 5000, clamped at zero, and ends the drift.
    Vector2 localPosition = this.position;
    if (Obstacle.obstacles != null)
    {
      float posX = localPosition.x * scale;
      float posY = localPosition.y * scale;
      int size = Obstacle.obstacles.size();
      for (int index = 0; index < size; index++)
      {
        Obstacle localObstacle = (Obstacle)Obstacle.obstacles.elementAt(index);
        if ((localObstacle.hit == 0) && ((posX - localObstacle.posX) * (posX - localObstacle.posX) + (posY - localObstacle.posY) * (posY - localObstacle.posY) < 2500.0F))
        {
          localObstacle.hit = 1;
          if (RaceScreen.mode == 2)
          {
            RaceScreen.raceState.add(5000);
            break;
          }
          if (RaceScreen.mode == 3)
          {
            RaceScreen.raceState.add(-5000);
            RaceScreen.raceState.reset();
          }
          break;
        }
      }
    }

    // The other-side probe, and then the body position, are tried only while no contact has been
    // found.
    if (!this.touchingGround)
    {
      Vector2.scratchA.x = (this.frontLength * 2.2F);
      Vector2.scratchA.y = (-0.2F * this.frontLength * 2.2F);
      Vector2.rotate(Vector2.scratchA, this.heading, Vector2.scratchE);
      this.frontWheel.x = (this.position.x + Vector2.scratchE.x);
      this.frontWheel.y = (this.position.y + Vector2.scratchE.y);
      this.touchingGround = RaceScreen.terrain.collides(this.frontWheel, this.moveDelta);
    }
    if (!this.touchingGround)
      this.touchingGround = RaceScreen.terrain.collides(this.position, this.moveDelta);
    // Any ground contact ends the current drift.
    if (this.touchingGround)
      RaceScreen.raceState.reset();

    this.position.x += this.moveDelta.x;
    this.position.y += this.moveDelta.y;
    // lastMove keeps this step for the next update's smoothing and drift start.
    this.lastMove.x = this.moveDelta.x;
    this.lastMove.y = this.moveDelta.y;

    // wheel rotation in degrees from the distance moved
    float circumference = 6.283F * this.wheelRadius;
    // Degrees of wheel turn = 360*distance/(2*pi*0.55), so a 0.1 move turns both wheels about 10.4
    // degrees, forward for positive forwardSpeed and backward otherwise, zero included.
    float wheelTurn = 360.0F * this.moveDelta.length() / circumference;
    if (this.forwardSpeed > 0.0F)
    {
      this.frontRotation += wheelTurn;
      this.rearRotation += wheelTurn;
      return;
    }
    this.frontRotation -= wheelTurn;
    this.rearRotation -= wheelTurn;
  }

  /**
   * True when moving forward with |spinRate| above 40% of forwardSpeed, e.g. spinRate 13 at
   * forwardSpeed 30; never true at zero or negative speed.
   */
  public final boolean isWheelie()
  {
    if ((this.forwardSpeed > 0.0F) && (Math.abs(this.spinRate) / this.forwardSpeed > 0.4F))
      return true;
    return false;
  }
}
