/*
 * Runs a multi-phase arena encounter as a stationary-by-velocity entity that drifts toward a
 * computed center and cycles timed attack patterns, each spawning HazardEntity instances through
 * hazard(). begin() gathers nearby players as participants and sizes a displayed trial health
 * pool, while the internal pool stays near method_6063() and method_5643 scales and clamps
 * incoming amounts so each phase stops at a floor just below its transition threshold. method_5773
 * drives everything on the server side: boss bar upkeep, movement, phase and finale checks, then
 * the current attack, then advancing to the next attack when the state's duration expires. PHASE,
 * STATE and CLOCK live in synced tracked data, and every change of STATE goes through state(int),
 * which also zeroes CLOCK, so every attack method sees ticks counted from its own start.
 */
package dev.nameless.entity;

import dev.nameless.CombatMath;
import dev.nameless.NamelessMod;
import dev.nameless.item.TrialItems;
import dev.nameless.world.Garden;
import dev.nameless.world.GardenState;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import net.minecraft.class_124;
import net.minecraft.class_1259;
import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1314;
import net.minecraft.class_161;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2561;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_2960;
import net.minecraft.class_3213;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_5132;
import net.minecraft.class_5134;

public final class NamelessDeityEntity extends class_1314 {

    /**
     * State ids stored in STATE; STARS through SPIRAL are attacks picked by nextAttack, the rest
     * are scripted segments with their own tick handling.
     */
    public static final int INTRO = 0, STARS = 1, SWORDS = 2, HANDS = 3, LASERS = 4, WALLS = 5, RINGS = 6,
            TRANSITION = 7, FINALE = 8, VICTORY = 9, ECLIPSE = 10, SPIRAL = 11;
    /**
     * INTRO_TICKS ends the intro in method_5773; FINALE_TICKS ends the finale and also feeds the
     * countdown in hint().
     */
    public static final int INTRO_TICKS = 200, FINALE_TICKS = 600;

    /**
     * Tracked data entries registered with defaults in method_5693; read through phase(), state()
     * and clock() and written only via method_12778.
     */
    private static final class_2940<Integer> PHASE = class_2945.method_12791(NamelessDeityEntity.class,
            class_2943.field_13327);
    private static final class_2940<Integer> STATE = class_2945.method_12791(NamelessDeityEntity.class,
            class_2943.field_13327);
    private static final class_2940<Integer> CLOCK = class_2945.method_12791(NamelessDeityEntity.class,
            class_2943.field_13327);
    /**
     * Displayed total health pool; only the ratio method_6032()/method_6063() is real, and this
     * value rescales it for display and for converting incoming amounts.
     */
    private static final class_2940<Float> TRIAL_MAX = class_2945.method_12791(NamelessDeityEntity.class,
            class_2943.field_13320);

    /**
     * Shown only to participants; membership is re-synced every tick in method_5773 and the bar is
     * cleared on despawn, removal and victory.
     */
    private final class_3213 bossBar = new class_3213(class_2561.method_43470("NAMELESS DEITY"),
            class_1259.class_1260.field_5783, class_1259.class_1261.field_5795);

    /**
     * Stored by UUID so membership survives players leaving and rejoining; persisted in
     * method_5652 under "Participants".
     */
    private final Set<UUID> participants = new HashSet<>();

    /**
     * 0, 1 or 2, taken from the starter's saved entry; any other value falls into the middle
     * branch of each ternary that checks 0 and 2.
     */
    private int difficulty = 1;
    /**
     * Incremented on every nextAttack call and reset to 0 on phase transitions; also chooses the
     * target, which changes every two attacks.
     */
    private int attackIndex = 0;
    /**
     * Counts consecutive ticks with no living participant; not saved, so it restarts at 0 after
     * loading.
     */
    private int emptyTicks = 0;
    /**
     * Persisted so the victory reward at tick 50 cannot be granted twice, even if the entity is
     * reloaded during VICTORY.
     */
    private boolean rewarded = false;

    public NamelessDeityEntity(class_1299<? extends NamelessDeityEntity> type, class_1937 level) {
        super(type, level);
        method_5875(true);
        field_5960 = true;
        method_5971();
        field_5985 = true;
    }

    /**
     * field_23716 starts at 1024, the same value begin() reapplies before refilling, so the
     * internal pool is fixed regardless of difficulty or party size.
     */
    public static class_5132.class_5133 attributes() {
        return method_26828()
                .method_26868(class_5134.field_23716, 1024)
                .method_26868(class_5134.field_23719, 0.0)
                .method_26868(class_5134.field_23718, 1.0)
                .method_26868(class_5134.field_23717, 128.0);
    }

    protected void method_5959() {
    }

    @Override
    protected void method_5693() {
        super.method_5693();
        // Phase starts at 1 and state at 0 (INTRO); TRIAL_MAX 4800 equals the difficulty-1,
        // single-participant pool that begin() would compute.
        field_6011.method_12784(PHASE, 1);
        field_6011.method_12784(STATE, 0);
        field_6011.method_12784(CLOCK, 0);
        field_6011.method_12784(TRIAL_MAX, 4800.0f);
    }

    public float trialMaxHealth() {
        return field_6011.method_12789(TRIAL_MAX);
    }

    public float trialHealth() {
        // Maps the internal ratio onto the displayed pool, e.g. 512 of 1024 with TRIAL_MAX 4800
        // reads as 2400.
        return method_6032() / method_6063() * trialMaxHealth();
    }

    /**
     * Ticks a state lasts before method_5773 calls nextAttack; every attack uses the 240 default,
     * while TRANSITION's 90 and FINALE's 600 are also checked directly in their own branches.
     */
    public int duration() {
        return switch (state()) {
            case INTRO -> INTRO_TICKS;
            case TRANSITION -> 90;
            case FINALE -> FINALE_TICKS;
            case VICTORY -> 210;
            default -> 240;
        };
    }

    public int phase() {
        return field_6011.method_12789(PHASE);
    }

    public int state() {
        return field_6011.method_12789(STATE);
    }

    public int clock() {
        return field_6011.method_12789(CLOCK);
    }

    public float damageScale() {
        // Maps difficulty 0 to 0.65, 2 to 1.65 and anything else to 1.15.
        return difficulty == 0 ? 0.65f : difficulty == 2 ? 1.65f : 1.15f;
    }

    public boolean isVictorious() {
        return state() == VICTORY;
    }

    public boolean isParticipant(class_3222 player) {
        // Both conditions must hold, so a listed player who is in another level counts as absent
        // for the bar, fighters() and damage.
        return participants.contains(player.method_5667()) && Garden.isGarden(player.method_37908());
    }

    public List<class_3222> fighters() {
        // Also drops participants that fail method_5805 or pass method_7325; an entity outside a
        // class_3218 level sees an empty list.
        if (method_37908() instanceof class_3218 level) {
            return level.method_18766(player -> isParticipant(player) && player.method_5805() && !player.method_7325());
        }
        return List.of();
    }

    public void begin(class_3222 starter) {
        // Difficulty comes only from the starter's entry in GardenState, defaulting to 1 when none
        // exists.
        difficulty = GardenState.get(starter.method_5682()).difficulties.getOrDefault(starter.method_5667(), 1);
        for (class_3222 member : starter.method_51469().method_18456()) {
            // Distance is measured horizontally from x 0, z 0, not from this entity, so a player
            // up to 32 blocks from the arena origin joins.
            if (!member.method_7325() && !(Math.hypot(member.method_23317(), member.method_23321()) > 32.0)) {
                participants.add(member.method_5667());
                member.method_6025(member.method_6063());
                member.method_7344().method_7580(20);
                member.method_7357().method_7906(TrialItems.HEAL, 0);
                member.method_7357().method_7906(TrialItems.DASH, 0);
                Garden.title(member, "", "", 0, 1, 0);
                if (member.method_7337()) {
                    member.method_7353(class_2561
                            .method_43470("Você está no Criativo. Para uma luta real, use o modo Sobrevivência.")
                            .method_27692(class_124.field_1065), false);
                }
            }
        }
        // Base pool by difficulty grows 70% per extra participant; e.g. difficulty 1 with 3
        // players gives 4800 × (1 + 2 × 0.70) = 11520. With no participants the factor is 0.3,
        // giving 1440.
        float maxHealth = (difficulty == 0 ? 2800 : difficulty == 2 ? 7200 : 4800)
                * (1 + (participants.size() - 1) * 0.70f);
        field_6011.method_12778(TRIAL_MAX, maxHealth);
        // The attribute base is reset to 1024 and method_6033 is given method_6063(), so the ratio
        // restarts at 1 whatever happened before.
        method_5996(class_5134.field_23716).method_6192(1024.0);
        method_6033(method_6063());
        state(INTRO);
        sound(class_3417.field_14981, 0.65f, 0.65f);
    }

    public void withdraw(class_3222 player) {
        participants.remove(player.method_5667());
        bossBar.method_14089(player);
    }

    /**
     * Zeroing CLOCK here is what makes every tick test in the attack methods relative to the
     * moment the state was entered.
     */
    private void state(int value) {
        field_6011.method_12778(STATE, value);
        field_6011.method_12778(CLOCK, 0);
    }

    private void clearHazards() {
        if (method_37908() instanceof class_3218 level) {
            // Removes every HazardEntity inside Garden.ARENA, whichever entity spawned it.
            for (HazardEntity hazard : level.method_8390(HazardEntity.class, Garden.ARENA, h -> true)) {
                hazard.method_31472();
            }
        }
    }

    private void nextAttack() {
        // Phase 1 cycles four attacks, phase 2 six, and any other phase value falls to the third
        // list.
        int[] sequence = switch (phase()) {
            case 1 -> new int[]{STARS, SWORDS, HANDS, LASERS};
            case 2 -> new int[]{WALLS, SPIRAL, RINGS, HANDS, ECLIPSE, LASERS};
            default -> new int[]{ECLIPSE, SPIRAL, WALLS, RINGS, SWORDS, LASERS};
        };
        // Index wraps by modulo, e.g. attackIndex 5 in phase 1 picks sequence[1] = SWORDS.
        state(sequence[attackIndex++ % sequence.length]);
    }

    @Override
    public void method_5773() {
        super.method_5773();
        method_18799(class_243.field_1353);
        method_5875(true);
        field_6017 = 0.0f;

        // Everything below runs only when field_9236 is false; the later cast of method_37908() to
        // class_3218 relies on this.
        if (method_37908().field_9236)
            return;
        if (!Garden.isGarden(method_37908())) {
            method_31472();
            return;
        }

        List<class_3222> fighters = fighters();
        // Clamped at 0 so the bar never receives a negative fraction.
        bossBar.method_5408(Math.max(0, method_6032() / method_6063()));
        bossBar.method_5413(class_2561.method_43470("NAMELESS DEITY  •  "
                + (state() == FINALE ? "MOMENTO DA CRIAÇÃO" : "FASE " + phase() + " / 3") + "  •  "
                + (int) Math.ceil(trialHealth()) + " / " + (int) trialMaxHealth()));
        bossBar.method_5416(phase() == 1 ? class_1259.class_1260.field_5783
                : phase() == 2 ? class_1259.class_1260.field_5780 : class_1259.class_1260.field_5784);
        // Every player in the level is checked each tick, which adds new participants and removes
        // those who withdrew or left the garden.
        for (class_3222 candidate : ((class_3218) method_37908()).method_18456()) {
            if (isParticipant(candidate))
                bossBar.method_14088(candidate);
            else
                bossBar.method_14089(candidate);
        }

        // The encounter ends only after more than 80 consecutive empty ticks, so a short absence
        // or a respawn does not end it.
        if (fighters.isEmpty()) {
            if (++emptyTicks > 80) {
                clearHazards();
                bossBar.method_14094();
                method_31472();
            }
            return;
        }
        emptyTicks = 0;

        // CLOCK is advanced before any state logic, so the first tick of every state sees tick 1,
        // which is why most attacks fire on tick % n == 1.
        int tick = clock() + 1;
        field_6011.method_12778(CLOCK, tick);

        // attackIndex / 2 changes the target every second attack; e.g. with 3 fighters and
        // attackIndex 5, fighters.get(2) is chosen.
        class_3222 target = fighters.get((attackIndex / 2) % fighters.size());
        // Hover height follows the target 2.5 above, kept within 69..78; the center then traces a
        // 9 by 7 ellipse around the origin with a ±1 vertical bob.
        double hoverHeight = CombatMath.clamp(target.method_23318() + 2.5, 69.0, 78.0);
        double angle = field_6012 * 0.009;
        // Scripted states pin the center to (0, 72, 0) so the entity settles over the arena
        // middle.
        class_243 center = switch (state()) {
            case INTRO, TRANSITION, FINALE, VICTORY -> new class_243(0, 72, 0);
            default ->
                new class_243(Math.sin(angle) * 9.0, hoverHeight + Math.sin(field_6012 * 0.035), Math.cos(angle) * 7.0);
        };
        method_33574(method_19538().method_35590(center, 0.045));
        // atan2 of the z and x offsets gives the heading toward the target in degrees, and 90 is
        // subtracted before method_36456.
        method_36456((float) (Math.toDegrees(Math.atan2(
                target.method_23321() - method_23321(), target.method_23317() - method_23317())) - 90.0f));

        if (field_6012 % 12 == 0 && state() != VICTORY) {
            ((class_3218) method_37908()).method_14199(class_2398.field_11207, method_23317(), method_23318() + 3.0,
                    method_23321(), 3, 2.0, 2.0, 2.0, 0.005);
        }

        if (state() == INTRO) {
            // Two cues play at ticks 60 and 135, the first at pitch 0.5 and the second at 1.3.
            if (tick == 60 || tick == 135)
                sound(class_3417.field_14703, 0.7f, tick == 60 ? 0.5f : 1.3f);
            if (tick > 70 && tick % 5 == 0)
                ((class_3218) method_37908()).method_14199(class_2398.field_11207, 0, 76, 0, 14, 3.0, 5.0, 3.0, 0.035);
            // INTRO, TRANSITION and VICTORY return before the phase checks, so their health ratio
            // cannot trigger a phase change.
            if (tick >= INTRO_TICKS)
                nextAttack();
            return;
        }
        if (state() == TRANSITION) {
            if (tick >= 90)
                nextAttack();
            return;
        }
        if (state() == VICTORY) {
            victoryTick(tick, fighters);
            return;
        }

        // Thresholds sit just above the floors used in method_5643 (0.66, 0.30, 0.07), so clamped
        // damage always reaches the threshold and a phase cannot be skipped.
        float healthRatio = method_6032() / method_6063();
        if (phase() == 1 && healthRatio <= 0.661f) {
            transition(2, fighters);
            return;
        }
        if (phase() == 2 && healthRatio <= 0.301f) {
            transition(3, fighters);
            return;
        }
        // The state() != FINALE test matters because the ratio stays at or below 0.071 during the
        // finale; without it state(FINALE) would rerun every tick and keep CLOCK at 0.
        if (phase() == 3 && healthRatio <= 0.071f && state() != FINALE) {
            clearHazards();
            state(FINALE);
            for (class_3222 fighter : fighters)
                Garden.title(fighter, "MOMENT OF CREATION", "Sobreviva à última criação.", 15, 65, 20);
            sound(class_3417.field_14671, 0.7f, 0.5f);
            return;
        }

        if (state() == FINALE) {
            finale(tick, target);
            return;
        }

        // Runs before the phase-3 extra hand and the duration check, so an attack still gets its
        // work on its last tick.
        switch (state()) {
            case STARS -> stars(tick, target);
            case SWORDS -> swords(tick, target);
            case HANDS -> hands(tick, fighters);
            case LASERS -> lasers(tick, target);
            case WALLS -> walls(tick, target);
            case RINGS -> rings(tick, target);
            case ECLIPSE -> eclipse(tick, target);
            case SPIRAL -> spiral(tick, target);
        }
        // Extra hand markers in phase 3 on difficulty 1 or 2 land at ticks 30, 120 and 210 of a
        // STARS or SWORDS state.
        if (phase() == 3 && difficulty > 0 && (state() == STARS || state() == SWORDS) && tick % 90 == 30) {
            markHand(target, 3.7f, 38, 5.0f);
        }

        // Reached only by attack states; FINALE returns earlier and leaves through its own tick
        // check.
        if (tick >= duration())
            nextAttack();
    }

    private void transition(int phase, List<class_3222> fighters) {
        clearHazards();
        field_6011.method_12778(PHASE, phase);
        // Resetting here makes each new phase start from the first entry of its sequence after the
        // 90-tick transition.
        attackIndex = 0;
        state(TRANSITION);
        for (class_3222 fighter : fighters) {
            Garden.title(fighter, phase == 2 ? "REALITY UNRAVELS" : "THE FINAL TEST",
                    phase == 2 ? "A realidade começa a ceder." : "O jardim aguarda sua resposta.", 15, 50, 20);
        }
        sound(class_3417.field_14703, 0.65f, phase == 2 ? 0.65f : 1.10f);
    }

    private void hazard(int kind, class_243 pos, class_243 velocity, int warmup, int life, float size, float angle,
            float strength) {
        HazardEntity.spawn(this, kind, pos, velocity, warmup, life, size, angle, strength);
    }

    private void stars(int tick, class_3222 target) {
        if (tick % 32 != 1)
            return;
        // Star count per volley: 14 on difficulty 0, otherwise 30 in phase 3 and 22 before it.
        int count = difficulty == 0 ? 14 : phase() == 3 ? 30 : 22;
        // The ring rotates with tick so the gaps shift between volleys 32 ticks apart.
        double offset = tick * 0.029;
        double y = target.method_23318() + 0.8;
        for (int index = 0; index < count; index++) {
            double angle = index * Math.PI * 2.0 / count + offset;
            // E.g. phase 2 on difficulty 2: 0.27 + 0.11 + 0.07 = 0.45 per tick.
            double speed = 0.27 + phase() * 0.055 + (difficulty == 2 ? 0.07 : 0.0);
            class_243 dir = new class_243(Math.cos(angle), 0.0, Math.sin(angle));
            hazard(HazardEntity.STAR, new class_243(method_23317(), y, method_23321()).method_1019(dir.method_1021(3.2)),
                    dir.method_1021(speed), 22, 145, 0.5f, (float) angle, 5.0f);
        }
        sound(class_3417.field_43154, 0.5f, 1.2f);
    }

    private void swords(int tick, class_3222 target) {
        if (tick % 42 != 1)
            return;
        // Volleys alternate axis: tick 1 gives 1/42 = 0 (lances travel along z), tick 43 gives 1
        // (along x).
        boolean alongX = ((tick / 42) % 2) == 0;
        // The gap follows the target but is clamped to ±21 so it stays inside the -28..28 lane
        // range.
        double gapCenter = CombatMath.clamp(alongX ? target.method_23317() : target.method_23321(), -21.0, 21.0);
        double height = target.method_23318() + 0.8;
        for (int pos = -28; pos <= 28; pos += 4) {
            // Lanes within 4.5 of the gap are skipped; e.g. gapCenter 3 skips positions 0 and 4,
            // leaving 13 of the 15 lances.
            if (Math.abs(pos - gapCenter) < 4.5)
                continue;
            hazard(HazardEntity.LANCE, alongX ? new class_243(pos, height, -34) : new class_243(-34, height, pos),
                    alongX ? new class_243(0, 0, 0.60) : new class_243(0.60, 0, 0), 30, 155, 0.65f,
                    alongX ? (float) (Math.PI / 2) : 0.0f, 5.0f);
        }
        // tick % 84 == 1 holds on every second volley (ticks 1, 85, 169).
        if (phase() > 1 && tick % 84 == 1)
            markHand(target, 3.2f, 44, 4.0f);
    }

    private void hands(int tick, List<class_3222> fighters) {
        // Phase 3 strikes every 30 ticks, earlier phases every 40, with one marker per fighter.
        if (tick % (phase() == 3 ? 30 : 40) != 1)
            return;
        for (class_3222 fighter : fighters)
            markHand(fighter, phase() == 3 ? 4.7f : 4.0f, 36, 6.0f);
    }

    private void markHand(class_3222 player, float size, int warmup, float strength) {
        // Aims ahead by five ticks of the player's current velocity; the marker is placed at y 65
        // and lives 20 ticks past its warmup.
        class_243 pos = player.method_19538().method_1019(player.method_18798().method_1021(5.0));
        hazard(HazardEntity.HAND, new class_243(pos.field_1352, 65.0, pos.field_1350), class_243.field_1353, warmup,
                warmup + 20, size, 0.0f, strength);
    }

    private void lasers(int tick, class_3222 target) {
        if (tick % 58 != 1)
            return;
        // Beam heading is from this entity's x and z toward the target; from phase 2 a second beam
        // is added at a right angle.
        double angle = Math.atan2(target.method_23321() - method_23321(), target.method_23317() - method_23317());
        hazard(HazardEntity.BEAM, new class_243(method_23317(), 65.0, method_23321()), class_243.field_1353, 40, 56,
                0.80f, (float) angle, 6.0f);
        if (phase() > 1)
            hazard(HazardEntity.BEAM, new class_243(method_23317(), 65.0, method_23321()), class_243.field_1353, 40,
                    56, 0.80f, (float) (angle + Math.PI / 2), 6.0f);
        if (phase() == 3)
            markHand(target, 3.2f, 48, 4.0f);
    }

    private void walls(int tick, class_3222 target) {
        if (tick % 65 != 1)
            return;
        boolean alongX = ((tick / 65) % 2) == 0;
        // One of the five lanes (offsets -24, -12, 0, 12, 24) is left open; e.g. phase 2 at tick 1
        // gives (0 + 2) % 5 = 2, so offset 0 is the gap.
        int gap = (tick / 65 + phase()) % 5;
        for (int k = 0; k < 5; k++) {
            if (k == gap)
                continue;
            int offset = (k - 2) * 12;
            hazard(HazardEntity.BEAM,
                    alongX ? new class_243(offset, 65.0, 0) : new class_243(0, 65.0, offset),
                    class_243.field_1353, 43, 60, 1.60f, alongX ? (float) (Math.PI / 2) : 0.0f, 5.0f);
        }
        // tick > 70 excludes the volleys at ticks 1 and 66, so hands join from tick 131.
        if (tick > 70)
            markHand(target, 3.0f, 52, 4.0f);
    }

    private void rings(int tick, class_3222 target) {
        if (tick % 62 != 1)
            return;
        // Angle is measured from the arena origin to the target, since the ring is centered at (0,
        // 65, 0).
        float angle = (float) Math.atan2(target.method_23321(), target.method_23317());
        hazard(HazardEntity.RING, new class_243(0, 65.0, 0), class_243.field_1353, 30, 96, 0.48f, angle, 5.0f);
        // tick > 63 skips the volleys at 1 and 63, so the extra hand first appears at tick 125.
        if (phase() == 3 && tick > 63)
            markHand(target, 3.3f, 48, 5.0f);
    }

    private void spiral(int tick, class_3222 target) {
        if (tick % 12 != 1)
            return;
        int count = difficulty == 0 ? 3 : 5;
        // Stars leave the arena center at radius 3 and the starting angle advances 0.065 rad per
        // tick, turning the spiral between 12-tick bursts.
        double base = tick * 0.065;
        for (int k = 0; k < count; k++) {
            double a = base + k * Math.PI * 2.0 / count;
            class_243 dir = new class_243(Math.cos(a), 0, Math.sin(a));
            hazard(HazardEntity.STAR, new class_243(0, target.method_23318() + 0.85, 0).method_1019(dir.method_1021(3.0)),
                    dir.method_1021(0.45), 22, 115, 0.48f, (float) a, 5.0f);
        }
        // Because 60 is a multiple of 12, every tick passing tick % 60 == 1 also passes the check
        // above, giving hands at ticks 1, 61, 121 and so on.
        if (tick % 60 == 1)
            markHand(target, 3.3f, 40, 5.0f);
    }

    private void eclipse(int tick, class_3222 target) {
        if (tick % 75 != 1)
            return;
        float angle = (float) Math.atan2(target.method_23321(), target.method_23317());
        hazard(HazardEntity.RING, new class_243(0, 65.0, 0), class_243.field_1353, 36, 105, 0.50f, angle, 6.0f);
        // Two beams at ±0.8 rad around the target's angle leave a wedge open toward the target.
        for (int sign : new int[]{-1, 1})
            hazard(HazardEntity.BEAM, new class_243(0, 65.0, 0), class_243.field_1353, 48, 62, 0.70f, angle + sign * 0.8f,
                    6.0f);
        sound(class_3417.field_23116, 0.55f, 0.8f);
    }

    private void finale(int tick, class_3222 target) {
        // Every 50 ticks a hazard is placed under each fighter, with a ring added later on.
        if (tick % 50 == 10 && tick < 535) {
            for (class_3222 fighter : fighters())
                hazard(HazardEntity.GALAXY, new class_243(fighter.method_23317(), 65.0, fighter.method_23321()),
                        class_243.field_1353, 43, 65, 5.0f, 0.0f, 6.0f);
            // The ring joins from the volley at tick 110; volleys run at ticks 10, 60, ... 510.
            if (tick > 100) {
                float angle = (float) Math.atan2(target.method_23321(), target.method_23317());
                hazard(HazardEntity.RING, new class_243(0, 65.0, 0), class_243.field_1353, 35, 98, 0.50f, angle, 5.0f);
            }
            sound(class_3417.field_23116, 0.5f, 0.65f);
        }
        // Periodic laser perpendicular to the direction of the target.
        if (tick > 200 && tick < 510 && tick % 100 == 35) {
            double angle = Math.atan2(target.method_23321(), target.method_23317());
            hazard(HazardEntity.BEAM, new class_243(0, 65.0, 0), class_243.field_1353, 45, 60, 0.80f,
                    (float) (angle + Math.PI / 2), 6.0f);
        }
        // Ends the finale after 600 ticks; state(VICTORY) restarts CLOCK, which victoryTick counts
        // from.
        if (tick >= FINALE_TICKS) {
            clearHazards();
            state(VICTORY);
            sound(class_3417.field_15195, 0.8f, 0.8f);
        }
    }

    private void victoryTick(int tick, List<class_3222> fighters) {
        if (tick % 8 == 0)
            ((class_3218) method_37908()).method_14199(class_2398.field_11207, method_23317(), method_23318() + 3.0,
                    method_23321(), 22, 5.0, 4.0, 5.0, 0.025);
        // Rewards run once at tick 50 using the fighters alive and present at that moment; players
        // who left or died then get nothing.
        if (tick == 50 && !rewarded) {
            rewarded = true;
            GardenState gardenState = GardenState.get(method_5682());
            for (class_3222 fighter : fighters) {
                // The item and method_7255(500) go only to players whose UUID was newly added to
                // completed; repeat winners still get the rest below.
                if (gardenState.completed.add(fighter.method_5667())) {
                    TrialItems.give(fighter, new class_1799(TrialItems.RELIC));
                    fighter.method_7255(500);
                }
                fighter.method_7335(new class_2960[]{NamelessMod.id("proof_of_creation")});
                class_161 advancement = method_5682().method_3851()
                        .method_12896(NamelessMod.id("passed_the_test"));
                if (advancement != null)
                    fighter.method_14236().method_12878(advancement, "victory");
                fighter.method_6033(fighter.method_6063());
                NamelessMod.send(fighter, NamelessMod.VICTORY);
                fighter.method_7353(class_2561.method_43470("You have passed the test.")
                        .method_27695(class_124.field_1065, class_124.field_1067), false);
            }
            gardenState.method_80();
        }
        // The entity is removed at tick 211, matching VICTORY's 210-tick duration.
        if (tick > 210) {
            bossBar.method_14094();
            method_31472();
        }
    }

    public String attackName() {
        return switch (state()) {
            case INTRO -> "A presença desperta";
            case STARS -> "Estrelas da criação";
            case SWORDS -> "Espadas da realidade";
            case HANDS -> "Mãos divinas";
            case LASERS -> "Cortes de luz";
            case WALLS -> "Tecido do universo";
            case RINGS -> "Anéis do infinito";
            case TRANSITION -> "A realidade se desfaz";
            case FINALE -> "Momento da Criação";
            case ECLIPSE -> "Eclipse da realidade";
            case SPIRAL -> "Espiral da gênese";
            default -> "Você passou no teste";
        };
    }

    public String hint() {
        return switch (state()) {
            case INTRO -> "O teste está prestes a começar";
            case STARS -> "Atravesse os intervalos entre as estrelas";
            case SWORDS -> "Procure a abertura entre as espadas";
            case HANDS -> "Saia dos círculos antes do impacto";
            case LASERS, WALLS -> "As linhas douradas mostram onde haverá luz";
            case RINGS -> "Cruze o anel pela abertura";
            case TRANSITION -> "Prepare-se para a próxima fase";
            // Seconds remaining, rounded up: clock 0 gives 619 / 20 = 30, clock 590 gives 1, clock
            // 600 gives 0.
            case FINALE -> "Sobreviva • " + Math.max(0, (FINALE_TICKS - clock() + 19) / 20) + " s";
            case ECLIPSE -> "Siga a abertura verde entre os dois cortes";
            case SPIRAL -> "Gire com as estrelas e desvie dos círculos";
            default -> "O jardim lembra de você";
        };
    }

    @Override
    public boolean method_5643(class_1282 source, float amount) {
        // Scripted states take no damage, so the displayed pool cannot move during intro,
        // transitions, finale or victory.
        if (method_37908().field_9236 || state() == INTRO || state() == TRANSITION || state() == FINALE
                || state() == VICTORY)
            return false;
        // Only participating class_3222 sources count; any other source is rejected with false.
        if (!(source.method_5529() instanceof class_3222 attacker) || !isParticipant(attacker))
            return false;
        float maxHealth = method_6063();
        float floor = phase() == 1 ? 0.66f : phase() == 2 ? 0.30f : 0.07f;
        // Converts to the internal pool, e.g. 100 with method_6063() 1024 and TRIAL_MAX 4800
        // becomes 21.33, then caps it so the ratio cannot drop below the phase floor; nothing left
        // above the floor returns false.
        float damage = Math.min(amount * method_6063() / trialMaxHealth(),
                Math.max(0.0f, method_6032() - maxHealth * floor));
        if (damage <= 0)
            return false;
        return super.method_5643(source, damage);
    }

    @Override
    public void method_5837(class_3222 player) {
        super.method_5837(player);
        if (isParticipant(player))
            bossBar.method_14088(player);
    }

    @Override
    public void method_5742(class_3222 player) {
        super.method_5742(player);
        bossBar.method_14089(player);
    }

    @Override
    public void method_5650(class_1297.class_5529 reason) {
        // The bar is cleared before super so no player keeps a stale bar after removal.
        bossBar.method_14094();
        super.method_5650(reason);
    }

    public boolean method_17326() {
        return true;
    }

    public boolean method_5974(double d) {
        return false;
    }

    public boolean method_5810() {
        return false;
    }

    protected void method_6087(class_1297 entity) {
    }

    private void sound(class_3414 event, float volume, float pitch) {
        method_37908().method_8396(null, method_24515(), event, class_3419.field_15251, volume, pitch);
    }

    @Override
    public void method_5652(class_2487 tag) {
        super.method_5652(tag);
        tag.method_10548("TrialMax", trialMaxHealth());
        tag.method_10569("Phase", phase());
        tag.method_10569("State", state());
        tag.method_10569("Clock", clock());
        tag.method_10569("Difficulty", difficulty);
        tag.method_10569("AttackIndex", attackIndex);
        tag.method_10556("Rewarded", rewarded);
        // Each UUID is wrapped in its own compound because the list is read back with element type
        // 10.
        class_2499 list = new class_2499();
        for (UUID uuid : participants) {
            class_2487 entry = new class_2487();
            entry.method_25927("UUID", uuid);
            list.add(entry);
        }
        tag.method_10566("Participants", list);
    }

    @Override
    public void method_5749(class_2487 tag) {
        super.method_5749(tag);
        // A missing key falls back to 4800 and stored values are held at least 1, keeping the
        // divisions in trialHealth and method_5643 finite.
        field_6011.method_12778(TRIAL_MAX, tag.method_10545("TrialMax") ? Math.max(1.0f, tag.method_10583("TrialMax"))
                : 4800.0f);
        field_6011.method_12778(PHASE, tag.method_10550("Phase"));
        field_6011.method_12778(STATE, tag.method_10550("State"));
        field_6011.method_12778(CLOCK, tag.method_10550("Clock"));
        difficulty = tag.method_10550("Difficulty");
        attackIndex = tag.method_10550("AttackIndex");
        rewarded = tag.method_10577("Rewarded");
        // participants is cleared first so loading replaces the set rather than merging into it.
        class_2499 list = tag.method_10554("Participants", 10);
        participants.clear();
        for (int i = 0; i < list.size(); i++)
            participants.add(list.method_10602(i).method_25926("UUID"));
    }
}
