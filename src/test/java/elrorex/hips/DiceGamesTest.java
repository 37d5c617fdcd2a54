/*
 * Drives the dice screens by tapping "Lancer" and reading each die's face from its image name. The
 * test then checks the titles, rules, tips and other texts against what those faces call for.
 * Bizkit and Picole roll again and again, up to 3000 times, until every case of interest has come
 * up, so they rely on the random rolls reaching those cases within that cap. The OnlyDices test
 * picks each dice count from the opening dialog and then checks which dice are shown, which ones
 * spin, and the texts for the faces and their sum. The Kouign tests tap through whole rounds of
 * prompts and read private lists by reflection.
 */
package elrorex.hips;

import static elrorex.hips.Ui.idle;
import static elrorex.hips.Ui.image;
import static elrorex.hips.Ui.tap;
import static elrorex.hips.Ui.text;
import static elrorex.hips.Ui.tip;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Plays the dice games and Kouign, letting each dice spin run to its end, and checks what shows
 * against the faces drawn.
 */
@RunWith(RobolectricTestRunner.class)
public class DiceGamesTest extends TwoPlayerGame {

    /**
     * Parses whatever follows the "de_" prefix of the die's image name, so "de_4" gives 4; any
     * other prefix would produce a wrong number or fail to parse.
     */
    private static int face(Activity game, int id) {
        return Integer.parseInt(image(game, id).substring("de_".length()));
    }


    @Test
    public void bizkitModesPrisonerAndRules() {
        // Runs the whole check twice, first in normal mode and then in hard mode. Each run starts
        // a fresh activity whose mode dialog is answered before any roll.
        for (boolean hard : new boolean[] {false, true}) {
            Bizkit game = start(Bizkit.class);
            Dialog mode = ShadowDialog.getLatestDialog();
            assertTrue(mode.isShowing());
            mode.findViewById(hard ? R.id.hm : R.id.nm).performClick();
            assertFalse(mode.isShowing());
            // The chosen mode is read back from the static Bizkit.hardMode field, which must match
            // the button that was clicked.
            assertEquals(hard, Bizkit.hardMode);

            String prisoner = "";
            boolean jailed = false, namedPrisoner = false, doubleFive = false;
            // Keeps rolling until three things have been seen: someone jailed, a roll that can
            // name the prisoner, and a double five. The cap of 3000 rolls keeps the loop from
            // running forever, and the assertion after the loop fails if any of the three never
            // came up.
            for (int k = 0; k < 3000 && !(jailed && namedPrisoner && doubleFive); k++) {
                tap(game, "Lancer");
                // Sorting the faces makes a the lower value and b the higher, so bizkit() can
                // match on the pair whichever die showed which.
                int a = Math.min(face(game, R.id.dé1), face(game, R.id.dé2));
                int b = Math.max(face(game, R.id.dé1), face(game, R.id.dé2));
                String c = player(k);
                // A 1 and a 2 makes the roller the prisoner before the expected texts are built,
                // so the new prisoner already counts for this roll.
                if (a == 1 && b == 2) {
                    prisoner = c;
                    jailed = true;
                }
                String[] shown = bizkit(game, a, b, hard, prisoner, c, other(c));
                String roll = a + "+" + b + (hard ? " hard" : "");
                assertEquals(roll, shown[0], text(game, R.id.txtBizkit));
                // A null rule means the rule text is not checked for this roll.
                if (shown[1] != null) {
                    assertEquals(roll, shown[1], text(game, R.id.affichageBiz));
                }
                // infoBizkit must be visible exactly when bizkit() returned a non-null third
                // entry.
                assertEquals(roll, shown[2] != null, game.findViewById(R.id.infoBizkit).getVisibility() == View.VISIBLE);
                assertEquals(prisoner.isEmpty() ? "" : game.getString(R.string.enprison, prisoner), text(game, R.id.txtPrison));
                // Counts only once a prisoner exists and the roll is a non-double that holds a 3;
                // these are the rolls whose expected texts can name the prisoner.
                namedPrisoner |= !prisoner.isEmpty() && a != b && (a == 3 || b == 3);
                if (a == 1 && b == 2) {
                    assertEquals(game.getString(R.string.tipspris), tip(game));
                }
                // A total of ten is 4+6 or 5+5. Every such roll shows the giving tip, except a
                // double five in hard mode, which has its own tip.
                if (a + b == 10) {
                    doubleFive |= a == b;
                    assertEquals(roll, game.getString(a == b && hard ? R.string.tipsDouble5HM : R.string.tipsDonnerGorgee), tip(game));
                }
            }
            assertTrue(jailed && namedPrisoner && doubleFive);
        }
    }

    /** Title, rule (null where it alternates) and whether infoBizkit shows (non-null) for a roll. */
    private static String[] bizkit(Activity g, int a, int b, boolean hard, String pr, String c, String n) {
        // jail turns true once anyone has been jailed. three marks a roll with a 3 on either die,
        // and many cases test it together with jail.
        boolean jail = !pr.isEmpty(), three = a == 3 || b == 3;
        String yes = "shown";
        // Doubles are matched on their total, from 2 (1+1) up to 12 (6+6) in the default branch. A
        // double three while someone is jailed shares drinks with the prisoner: 4 in hard mode, 2
        // in normal mode.
        if (a == b) {
            switch (a + b) {
                case 2: return new String[] {g.getString(R.string.doubleX), g.getString(R.string.machinDistri1, c), null};
                case 4: return new String[] {g.getString(R.string.doubleX), g.getString(R.string.machinDistriX, c, 2), null};
                case 6: return new String[] {g.getString(R.string.doubleX), jail
                        ? g.getString(R.string.distriPrison, c, 3, pr, hard ? 4 : 2)
                        : g.getString(R.string.machinDistriX, c, 3), null};
                case 8: return hard
                        ? new String[] {g.getString(R.string.doubleTourne), g.getString(R.string.trounee4, c), null}
                        : new String[] {g.getString(R.string.doubleX), g.getString(R.string.machinDistriX, c, 4), null};
                case 10: return new String[] {g.getString(R.string.doubleX), hard
                        ? g.getString(R.string.HMdouble5, c) : g.getString(R.string.machinDouble5, c, 5), yes};
                default: return new String[] {g.getString(R.string.doubleX), g.getString(R.string.machinDistriX, c, 6), null};
            }
        }
        // Non-doubles range from a total of 3 to 11, and 11 (5+6) falls to the default branch.
        // Only a double can total 2 or 12.
        switch (a + b) {
            case 3: return new String[] {g.getString(R.string.pris), g.getString(R.string.NmenPris, c), yes};
            // A non-double 4 is always 1+3. Hard mode gives a rhyme that names the prisoner when
            // one exists; normal mode gives the un3 rule with a prisoner, or the no-luck text
            // without one.
            case 4: return hard
                    ? new String[] {g.getString(R.string.HMrime), jail ? g.getString(R.string.jeuRimePris, c, pr) : g.getString(R.string.jeuRime, c), yes}
                    : jail ? new String[] {g.getString(R.string.un3), g.getString(R.string.assoif1, c, pr, c), null}
                    : new String[] {g.getString(R.string.noLuck), g.getString(R.string.NoPrison, c), null};
            case 5:
                // In hard mode, a 5 without a 3 (1+4) is a freeze. A 2+3 creates a rule, naming
                // the prisoner when one exists.
                if (hard) {
                    return !three ? new String[] {g.getString(R.string.HMfreeze), g.getString(R.string.gainFreeze, c), yes}
                            : jail ? new String[] {g.getString(R.string.un3), g.getString(R.string.HMcreerRegle, c, pr), yes}
                            : new String[] {g.getString(R.string.HMRegle), g.getString(R.string.creerRegle, c), yes};
                }
                return three && jail ? new String[] {g.getString(R.string.un3), g.getString(R.string.trinquePris, c, pr, c), null}
                        : new String[] {g.getString(R.string.trinquez), g.getString(R.string.trinque, c, n), null};
            case 6:
                // In normal mode, a 6 (1+5 or 2+4) does nothing. In hard mode, 2+4 asks for an
                // anecdote, and 1+5 leaves its rule unchecked.
                if (!hard) return new String[] {g.getString(R.string.noLuck), g.getString(R.string.nothing, n), null};
                return a == 2 ? new String[] {g.getString(R.string.HManec), g.getString(R.string.raconteAnec, c), yes}
                        : new String[] {g.getString(R.string.HMnioui), null, yes};
            case 7: return new String[] {g.getString(R.string.septBizkit), three && jail
                    ? g.getString(hard ? R.string.HMlanceBizPris : R.string.NMlanceBizPris, c, pr)
                    : g.getString(R.string.lanceBiz, c), yes};
            case 8:
                if (hard) return new String[] {g.getString(R.string.huitTournee), !three ? g.getString(R.string.trouneeDis, c)
                        : jail ? g.getString(R.string.trouneePrison, c, pr) : g.getString(R.string.tourneeDistri, c, n, n), yes};
                return three && jail ? new String[] {g.getString(R.string.un3), g.getString(R.string.assoif1, c, pr, c), null}
                        : new String[] {g.getString(R.string.noLuck), g.getString(R.string.nothing, n), null};
            // A 9 is 3+6 or 4+5. Only 3+6 with a prisoner gets the un3 title and the prisoner
            // text.
            case 9: return three && jail
                    ? new String[] {g.getString(R.string.un3), g.getString(hard ? R.string.HMdroitePrison : R.string.NMdroitePris, c, pr), null}
                    : new String[] {g.getString(R.string.droite), g.getString(hard ? R.string.HMdroite : R.string.NMdroite, c), null};
            case 10: return new String[] {g.getString(R.string.HM10), hard
                    ? g.getString(R.string.machinBoitX, c, 3) : g.getString(R.string.machinBoit1, c), yes};
            default: return new String[] {g.getString(R.string.gauche), g.getString(hard ? R.string.HMgauche : R.string.NMgauche, c), null};
        }
    }

    @Test
    public void picoleRulesForEachRangeOfTheTotal() {
        Picole game = start(Picole.class);
        Set<String> ranges = new HashSet<>();
        String last = null;
        // Rolls three dice until five ranges have each been seen: under 9, exactly 9, 10, 11 and
        // over 11, with at most 3000 rolls.
        for (int k = 0; k < 3000 && ranges.size() < 5; k++) {
            tap(game, "Lancer");
            // The total runs from 3 to 18. The triple 1 (3) and the triple 6 (18) have their own
            // branches and add no range.
            int total = face(game, R.id.dice1Pico) + face(game, R.id.dice2Pico) + face(game, R.id.dice3Pico);
            String rule = text(game, R.id.affichagePicole);
            // The first player is drawn at random; then the turns alternate.
            String p = last == null ? (rule.contains("Alice") ? "Alice" : "Bob") : other(last);
            // last carries this roll's player forward, so the next roll expects the other one.
            last = p;
            int title, tip;
            String expected;
            // Totals 3, 10 and 18 have their own texts. Otherwise, a total under 10 drinks 10 -
            // total and a total over 10 gives total - 10: a 7 drinks 3 and a 14 gives 4, with the
            // singular text at 9 and at 11.
            if (total == 3) {
                title = R.string.trpile1Pico; tip = R.string.tipsCulSec; expected = game.getString(R.string.boisculsec, p);
            } else if (total == 10) {
                title = R.string.titwinjoker; tip = R.string.tipsPico5; expected = game.getString(R.string.winjoker, p);
            } else if (total == 18) {
                title = R.string.triple6Pico; tip = R.string.tipsPico3; expected = game.getString(R.string.districulsec, p);
            } else if (total < 10) {
                title = R.string.titinf10; tip = R.string.tipsBoireGorgée;
                expected = total == 9 ? game.getString(R.string.machinBoit1, p) : game.getString(R.string.machinBoitX, p, 10 - total);
                ranges.add(total == 9 ? "9" : "under");
            } else {
                title = R.string.titsup10; tip = R.string.tipsDonnerGorgee;
                expected = total == 11 ? game.getString(R.string.machinDistri1, p) : game.getString(R.string.machinDistriX, p, total - 10);
                ranges.add(total == 11 ? "11" : "over");
            }
            // The 10 branch adds nothing to ranges, so it is recorded here.
            if (total == 10) ranges.add("10");
            assertEquals(String.valueOf(total), game.getString(title), text(game, R.id.titlePico));
            assertEquals(String.valueOf(total), expected, rule);
            // Tips are checked only on the first 20 rolls.
            if (k < 20) {
                assertEquals(game.getString(tip), tip(game));
            }
        }
        assertEquals(5, ranges.size());
    }

    @Test
    public void dedeMortelShowsTheFaceAndItsRule() {
        DedeMortel game = start(DedeMortel.class);
        for (int k = 0; k < 30; k++) {
            tap(game, "Lancer");
            int v = face(game, R.id.diceDD);
            String p = player(k);
            String[] rules = {game.getString(R.string.machinBoit1, p), game.getString(R.string.machinBoitX, p, 2),
                    game.getString(R.string.tournée), game.getString(R.string.machinDistriX, p, 1),
                    game.getString(R.string.machinDistriX, p, 2), game.getString(R.string.machinDistriX, p, 3)};
            // Faces 1 to 6 map to rules[v - 1]; a 3 is a round for everyone and names no player.
            assertEquals(rules[v - 1], text(game, R.id.detailsDD));
        }
    }

    @Test
    public void onlyDicesRollsTheChosenNumberOfDice() {
        int[] dice = {R.id.dice1, R.id.dice2, R.id.dice3, R.id.dice4, R.id.dice5, R.id.dice6, R.id.dice7,
                R.id.dice8, R.id.dice9, R.id.dice10};
        // For n dice, shown[n - 1] lists which of the ten die views appear, numbered 1 to 10. From
        // six dice on, the layout is not simply the first n views: six dice use 2, 3, 4, 7, 8 and
        // 9.
        int[][] shown = {{1}, {1, 2}, {1, 2, 3}, {1, 2, 3, 4}, {1, 2, 3, 4, 5}, {2, 3, 4, 7, 8, 9},
                {2, 3, 4, 6, 7, 9, 10}, {2, 3, 4, 5, 6, 7, 8, 9}, {1, 2, 4, 5, 6, 7, 8, 9, 10},
                {1, 2, 3, 4, 5, 6, 7, 8, 9, 10}};
        // There is one format string per count, and it takes that many face values.
        int[] lists = {R.string.facedice1, R.string.facedice2, R.string.facedice3, R.string.facedice4,
                R.string.facedice5, R.string.facedice6, R.string.facedice7, R.string.facedice8,
                R.string.facedice9, R.string.facedice10};
        // Each count gets a fresh activity, since the dice count is chosen only in the dialog that
        // opens at start.
        for (int count = 1; count <= 10; count++) {
            OnlyDices game = start(OnlyDices.class);
            AlertDialog choice = (AlertDialog) ShadowDialog.getLatestDialog();
            if (count == 1) {
                // Dismissed without a choice, the dialog comes back on the next roll.
                choice.cancel();
                Ui.press(game, "Lancer");
                assertNotSame(choice, ShadowDialog.getLatestDialog());
                choice = (AlertDialog) ShadowDialog.getLatestDialog();
                assertTrue(choice.isShowing());
            }
            assertEquals("Nombre de dés (1 à 10)",
                    ((android.widget.TextView) choice.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
            ListView items = choice.getListView();
            // Clicking row count - 1 picks count dice, because the list runs in order from 1.
            items.performItemClick(items.getChildAt(count - 1), count - 1, count - 1);
            idle();

            List<Integer> expected = new ArrayList<>();
            for (int d : shown[count - 1]) {
                expected.add(d);
            }
            // Two passes check that the layout and the texts hold both on the first roll and on a
            // repeat.
            for (int pass = 0; pass < 2; pass++) {
                List<Integer> visible = new ArrayList<>(), spinning = new ArrayList<>();
                for (int d = 1; d <= 10; d++) {
                    // Only the dice for this count may be shown before the roll.
                    if (game.findViewById(dice[d - 1]).isShown()) visible.add(d);
                }
                assertEquals("count " + count, expected, visible);
                Ui.press(game, "Lancer");
                for (int d = 1; d <= 10; d++) {
                    // Right after the press, before idling, exactly the shown dice should carry an
                    // animation.
                    if (game.findViewById(dice[d - 1]).getAnimation() != null) spinning.add(d);
                }
                assertEquals("count " + count, expected, spinning);
                idle();
                // Faces are gathered in the order of shown[], so they fill the format arguments in
                // layout order, and the total text takes their sum.
                Object[] values = new Object[count];
                int sum = 0;
                for (int i = 0; i < count; i++) {
                    values[i] = face(game, dice[shown[count - 1][i] - 1]);
                    sum += (Integer) values[i];
                }
                assertEquals(game.getString(lists[count - 1], values), text(game, R.id.txtgauche));
                assertEquals(game.getString(R.string.totaldice, sum), text(game, R.id.txtdroite));
            }
        }
    }

    @Test
    public void kouignDealsARoundOfPromptsThenRebuildsIt() {
        Kouign game = start(Kouign.class);
        Set<String> sameNameTwice = new HashSet<>();
        // These prompts each take two player names. Each is formatted with the same name twice,
        // which must never appear, and with the two different players, which must appear at least
        // once.
        int[] twoNames = {R.string.prenom, R.string.bois3avec, R.string.tuelamour, R.string.couleur, R.string.buffalo,
                R.string.soutif, R.string.intime, R.string.bisou, R.string.bise, R.string.bisefesse, R.string.manqueSexe};
        Set<String> twoNamePrompts = new HashSet<>();
        for (int id : twoNames) {
            for (String p : players) {
                sameNameTwice.add(game.getString(id, p, p));
                twoNamePrompts.add(game.getString(id, p, other(p)));
            }
        }
        boolean sawTwoNames = false;
        // Plays rounds until at least two are done and a two-name prompt has been seen. It stops
        // after 20 rounds, and then the final assertion fails if no two-name prompt appeared.
        for (int round = 0; round < 20 && !(round > 1 && sawTwoNames); round++) {
            String prompt = text(game, R.id.affichageKouign);
            // The first round shows 65 prompts, the next ones 64: the end text takes a tap.
            for (int k = 0; k < (round == 0 ? 65 : 64); k++) {
                // Each prompt must be fully filled in: not empty, no leftover % placeholder, never
                // one player paired with themself, and not the end text before the round's count
                // is reached.
                assertFalse(prompt.isEmpty() || prompt.contains("%") || sameNameTwice.contains(prompt));
                assertNotEquals(game.getString(R.string.end), prompt);
                sawTwoNames |= twoNamePrompts.contains(prompt);
                tap(game, "Suivant");
                prompt = text(game, R.id.affichageKouign);
            }
            // After the round's count, the end text must show, and one more tap starts the next
            // round.
            assertEquals("round " + round, game.getString(R.string.end), prompt);
            tap(game, "Suivant");
        }
        assertTrue(sawTwoNames);
    }

    @Test
    public void kouignRebuildsEachRoundFromOneFreshSet() throws ReflectiveOperationException {
        Kouign game = start(Kouign.class);
        // The 65th tap shows the end text and rebuilds the stack for the next round.
        for (int k = 0; k < 65; k++) {
            tap(game, "Suivant");
        }
        assertEquals(game.getString(R.string.end), text(game, R.id.affichageKouign));
        // Reads private lists by reflection, so renaming these fields breaks the test. After the
        // rebuild, they must hold 45, 4 and 4 entries.
        String[] lists = {"themeList", "viveList", "vetList"};
        int[] sizes = {45, 4, 4};
        for (int l = 0; l < lists.length; l++) {
            Field field = Kouign.class.getDeclaredField(lists[l]);
            field.setAccessible(true);
            assertEquals(lists[l], sizes[l], ((List<?>) field.get(game)).size());
        }
    }
}
