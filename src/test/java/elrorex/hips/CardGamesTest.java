/*
 * Drives each card-game screen through a full deck by tapping "Suivant" and, after every tap,
 * reading back the card's image name and the screen's texts. The expected texts are then looked up
 * in tables indexed by the card's value. Card names are a suit word followed by a number from 2 to
 * 14, and jokers carry 15; value() and red() derive the index and colour from that name. Every
 * loop tallies the names it sees in a map, which assertWholeDeck checks against a complete deck.
 * One tap past the last card is expected to restart the game, restoring the counter, the card back
 * and the restart text.
 */
package elrorex.hips;

import static elrorex.hips.Ui.image;
import static elrorex.hips.Ui.tap;
import static elrorex.hips.Ui.text;
import static elrorex.hips.Ui.tip;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * Plays each card game through a whole deck and its restart, checking every card's counter,
 * image, rule and tip against the card that shows.
 */
@RunWith(RobolectricTestRunner.class)
public class CardGamesTest extends TwoPlayerGame {

    /**
     * Removes the lowercase suit letters and parses the digits left over, so "coeur12" gives 12
     * and "joker15" gives 15; a name with no digits would throw NumberFormatException.
     */
    private static int value(String card) {
        return Integer.parseInt(card.replaceAll("[a-z]", ""));
    }

    /**
     * Counts the carreau and coeur suits and the jokers as red; the Chochoy test uses this to
     * choose between a drinking rule and a giving rule.
     */
    private static boolean red(String card) {
        return card.startsWith("carreau") || card.startsWith("coeur") || card.startsWith("joker");
    }


    /**
     * Both jokers share the name joker15, so they form one key whose count is the number of
     * jokers; that is why the size is 53 with jokers and 52 without. Each suit name from 2 to 14
     * must map to exactly 1: a card dealt twice shows 2 and a missing card shows null, and both
     * fail with the card's name as the message.
     */
    private static void assertWholeDeck(Map<String, Integer> seen, int jokers) {
        assertEquals(52 + (jokers > 0 ? 1 : 0), seen.size());
        for (String suit : new String[] {"carreau", "coeur", "pique", "trefle"}) {
            for (int v = 2; v <= 14; v++) {
                assertEquals(suit + v, Integer.valueOf(1), seen.get(suit + v));
            }
        }
        if (jokers > 0) {
            assertEquals(Integer.valueOf(jokers), seen.get("joker15"));
        }
    }

    /**
     * Before any card is drawn, the "?" button must open no dialog, and the starter text must stay
     * in place.
     */
    @Test
    public void barbuShowsNoTipBeforeTheFirstCard() {
        Barbu game = start(Barbu.class);
        tap(game, "?");
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());
        assertEquals(game.getString(R.string.starter), text(game, R.id.affichageTxtBarbu));
    }

    @Test
    public void barbuPlaysAWholeDeckThenRestarts() {
        Barbu game = start(Barbu.class);
        assertEquals(game.getString(R.string.starter), text(game, R.id.affichageTxtBarbu));
        Map<String, Integer> seen = new HashMap<>();
        // 54 taps cover 52 cards and two jokers. Draw k expects 53 - k cards remaining, and the
        // last draw (k = 53) shows the end-of-deck text instead of a zero count.
        for (int k = 0; k < 54; k++) {
            tap(game, "Suivant");
            String card = image(game, R.id.imagedeckOnlyBarbu);
            seen.merge(card, 1, Integer::sum);
            String p = player(k);
            assertEquals(k == 53 ? game.getString(R.string.endDeck) : game.getString(R.string.compteur, 53 - k),
                    text(game, R.id.txtRestantOnlyBarbu));
            // Rules are indexed by value - 2. Index 0 is a 2, index 12 is an ace (14) and index 13
            // is the joker (15), so a queen (12) reads rules[10], the lesdames text.
            String[] rules = {game.getString(R.string.machinBoitX, p, 2), game.getString(R.string.machinBoitX, p, 3),
                    game.getString(R.string.machinDistri1, p), game.getString(R.string.machinDistriX, p, 2),
                    game.getString(R.string.machinDistriX, p, 3), game.getString(R.string.mavalise, p),
                    game.getString(R.string.jaijam, p), game.getString(R.string.jeuRime, p),
                    game.getString(R.string.creerTheme, p), game.getString(R.string.leshommes),
                    game.getString(R.string.lesdames), game.getString(R.string.creerRegle, p),
                    game.getString(R.string.machinBoit1, p), game.getString(R.string.culsec, p)};
            // Tips use the same value - 2 index, and several values share a tip: 2 and 14 both
            // give tipsBois1, 4 and 5 give tipsDistri, and 11 and 12 give tipsAsex.
            int[] tips = {R.string.tipsBois1, R.string.tipsBoireGorgée, R.string.tipsDistri, R.string.tipsDistri,
                    R.string.tipsDonnerGorgee, R.string.tipsValise, R.string.tipsJaiDeja, R.string.tipsRime,
                    R.string.tipsTheme, R.string.tipsAsex, R.string.tipsAsex, R.string.tipsRegle,
                    R.string.tipsBois1, R.string.tipsCulSec};
            // The card name is passed as the failure message, so a mismatch names the card that
            // showed.
            assertEquals(card, rules[value(card) - 2], text(game, R.id.affichageTxtBarbu));
            assertEquals(card, game.getString(tips[value(card) - 2]), tip(game));
        }
        assertWholeDeck(seen, 2);

        // A 55th tap restarts the game: the counter returns to the full-deck text and the red card
        // back and the again text show. The tap after that draws from a new deck, leaving 53.
        tap(game, "Suivant");
        assertEquals(game.getString(R.string.reste54), text(game, R.id.txtRestantOnlyBarbu));
        assertEquals("rougecarte", image(game, R.id.imagedeckOnlyBarbu));
        assertEquals(game.getString(R.string.again), text(game, R.id.affichageTxtBarbu));
        tap(game, "Suivant");
        assertEquals(game.getString(R.string.compteur, 53), text(game, R.id.txtRestantOnlyBarbu));
    }

    @Test
    public void chochoySplitsColoursAndListsTheRolesHeld() {
        Chochoy game = start(Chochoy.class);
        Map<String, Integer> seen = new HashMap<>();
        // Each role holder starts empty. It takes the drawing player's name when a 9 (question), a
        // 10 (snake) or a 13 (king) shows, and a later draw of the same value replaces it.
        String question = "", snake = "", king = "";
        for (int k = 0; k < 54; k++) {
            tap(game, "Suivant");
            String card = image(game, R.id.imagedeckChochoy);
            seen.merge(card, 1, Integer::sum);
            int v = value(card);
            String p = player(k);
            assertEquals(k == 53 ? game.getString(R.string.endDeck) : game.getString(R.string.compteur, 53 - k),
                    text(game, R.id.txtRestantChochoy));
            String rule;
            int tip;
            // Below 7, the rule depends on colour: red drinks v and black gives v out. For the
            // tip, a red 2 or 3 gives tipsBois1 and a red 4 to 6 gives tipsBoireGorgée; a black 2
            // or 4 gives tipsDonnerGorgee, and a black 3, 5 or 6 gives tipsDistri.
            if (v < 7) {
                rule = game.getString(red(card) ? R.string.machinBoitX : R.string.machinDistriX, p, v);
                tip = red(card) ? (v < 4 ? R.string.tipsBois1 : R.string.tipsBoireGorgée)
                        : (v % 2 == 0 && v < 6 ? R.string.tipsDonnerGorgee : R.string.tipsDistri);
            } else {
                if (v == 9) question = p;
                if (v == 10) snake = p;
                if (v == 13) king = p;
                // From 7 up, both tables are indexed by v - 7: 7 is index 0, the king (13) index
                // 6, the ace (14) index 7 and the joker (15) index 8.
                String[] rules = {game.getString(R.string.mavalise, p), game.getString(R.string.crieChocholle, p),
                        game.getString(R.string.newQuestion, p), game.getString(R.string.newSnake, p),
                        game.getString(R.string.leshommes), game.getString(R.string.lesdames),
                        game.getString(R.string.newPouce, p), game.getString(R.string.creerRegle, p),
                        game.getString(R.string.culsec, p)};
                int[] tips = {R.string.tipsValise, R.string.tipsChochol, R.string.tipsQuestion, R.string.tipsSnake,
                        R.string.tipsAsex, R.string.tipsAsex, R.string.tipsRoi, R.string.tipsRegle,
                        R.string.tipsCulSec};
                rule = rules[v - 7];
                tip = tips[v - 7];
            }
            assertEquals(card, rule, text(game, R.id.affichageTxtChochoy));
            // On every draw, the roles line must list all current holders, in the format that
            // roles() picks.
            assertEquals(card, roles(game, question, snake, king), text(game, R.id.txtRQS));
            assertEquals(card, game.getString(tip), tip(game));
        }
        assertWholeDeck(seen, 2);

        // The restart tap must also clear the roles line, along with the counter, the card back
        // and the again text.
        tap(game, "Suivant");
        assertEquals(game.getString(R.string.reste54), text(game, R.id.txtRestantChochoy));
        assertEquals("bleucarte", image(game, R.id.imagedeckChochoy));
        assertEquals(game.getString(R.string.again), text(game, R.id.affichageTxtChochoy));
        assertEquals("", text(game, R.id.txtRQS));
        // The roles start again from nobody: the first role drawn is the only one listed.
        String card;
        // Keeps drawing until the first 9, 10 or king of the new deck. No role card came earlier
        // in this deck, so this draw's holder should be the only one listed.
        do {
            tap(game, "Suivant");
            card = image(game, R.id.imagedeckChochoy);
        } while (value(card) != 9 && value(card) != 10 && value(card) != 13);
        // The holder is taken from whichever of the two player names appears in the rule text.
        String holder = text(game, R.id.affichageTxtChochoy).contains("Alice") ? "Alice" : "Bob";
        assertEquals(roles(game, value(card) == 9 ? holder : "", value(card) == 10 ? holder : "",
                value(card) == 13 ? holder : ""), text(game, R.id.txtRQS));
    }

    /**
     * Picks the format from which roles are held: all three, any pair (the king named first, then
     * the snake, then the question master), a single role, or empty text when nobody holds one.
     * For example, a king holder plus a question holder gives pouceQM with the king, then the
     * question holder.
     */
    private static String roles(Activity game, String question, String snake, String king) {
        boolean q = !question.isEmpty(), s = !snake.isEmpty(), r = !king.isEmpty();
        if (q && s && r) return game.getString(R.string.rpsnqm, king, snake, question);
        if (r && q) return game.getString(R.string.pouceQM, king, question);
        if (r && s) return game.getString(R.string.pouceSN, king, snake);
        if (s && q) return game.getString(R.string.snakeQM, snake, question);
        if (q) return game.getString(R.string.questionMaster, question);
        if (s) return game.getString(R.string.snakeEyes, snake);
        if (r) return game.getString(R.string.roiPouces, king);
        return "";
    }

    /**
     * The deck has no jokers, so the counter starts at 52 and draw k expects 51 - k cards
     * remaining.
     */
    @Test
    public void deathCirclePlaysFiftyTwoCardsAndKeepsTheJackHolder() {
        DeathCircle game = start(DeathCircle.class);
        assertEquals(game.getString(R.string.compteur, 52), text(game, R.id.txtRestantDC));
        Map<String, Integer> seen = new HashMap<>();
        // Holds the latest player to draw a jack (11); it stays empty until the first jack.
        String jack = "";
        for (int k = 0; k < 52; k++) {
            tap(game, "Suivant");
            String card = image(game, R.id.imagedeckDC);
            seen.merge(card, 1, Integer::sum);
            int v = value(card);
            String p = player(k);
            if (v == 11) jack = p;
            assertEquals(k == 51 ? game.getString(R.string.endDeck) : game.getString(R.string.compteur, 51 - k),
                    text(game, R.id.txtRestantDC));
            // Titles, rules and tips have 13 entries indexed by v - 2 for values 2 to 14. A joker
            // (15) would index past the end, so this deck must hold none.
            int[] titles = {R.string.titleDc2, R.string.titleDc3, R.string.titleDc4, R.string.titleDc5,
                    R.string.titleDc6, R.string.titleDc7, R.string.titleDc8, R.string.titleDc9, R.string.titleDc10,
                    R.string.titleDcVal, R.string.titleDcDam, R.string.titleDcRoi, R.string.titleDcAs};
            String[] rules = {game.getString(R.string.machinDistri1, p), game.getString(R.string.machinBoit1, p),
                    game.getString(R.string.lesdames), game.getString(R.string.Dc5, p),
                    game.getString(R.string.leshommes), game.getString(R.string.Dc7, p),
                    game.getString(R.string.Dc8, p), game.getString(R.string.jeuRime, p),
                    game.getString(R.string.Dc10, p, p), game.getString(R.string.DcVal, p, p),
                    game.getString(R.string.DcDam, p), game.getString(R.string.DcRoi, p),
                    game.getString(R.string.culsec, p)};
            int[] tips = {R.string.tipsDonnerGorgee, R.string.tipsBois1, R.string.tipsAsex, R.string.tipsDc5,
                    R.string.tipsAsex, R.string.tipsHoldUp, R.string.noTips, R.string.tipsRime,
                    R.string.tipsBenicite, R.string.tipsMac, R.string.tipsChanson, R.string.noTips,
                    R.string.tipsCulSec};
            assertEquals(card, game.getString(titles[v - 2]), text(game, R.id.txtDC));
            assertEquals(card, rules[v - 2], text(game, R.id.affichageTxtDC));
            // The mac line stays empty until a jack has been drawn, and from then on it names the
            // latest jack drawer, including on the jack's own draw.
            assertEquals(card, jack.isEmpty() ? "" : game.getString(R.string.mac, jack), text(game, R.id.txtMac));
            assertEquals(card, game.getString(tips[v - 2]), tip(game));
        }
        assertWholeDeck(seen, 0);

        // The 53rd tap restarts the game: the counter shows 52 again, the blue card back and the
        // again text show, and the mac line is cleared.
        tap(game, "Suivant");
        assertEquals(game.getString(R.string.compteur, 52), text(game, R.id.txtRestantDC));
        assertEquals("bleucarte", image(game, R.id.imagedeckDC));
        assertEquals(game.getString(R.string.again), text(game, R.id.affichageTxtDC));
        assertEquals("", text(game, R.id.txtMac));
    }

    /**
     * Checks only the counter and the deck contents, since this screen shows no rules.
     */
    @Test
    public void onlyCardDealsTheWholeDeckThenRestarts() {
        OnlyCard game = start(OnlyCard.class);
        Map<String, Integer> seen = new HashMap<>();
        for (int k = 0; k < 54; k++) {
            tap(game, "Suivant");
            seen.merge(image(game, R.id.imagedeckOnly), 1, Integer::sum);
            assertEquals(k == 53 ? game.getString(R.string.endDeck) : game.getString(R.string.compteur, 53 - k),
                    text(game, R.id.txtRestantOnly));
        }
        assertWholeDeck(seen, 2);
        tap(game, "Suivant");
        assertEquals(game.getString(R.string.reste54), text(game, R.id.txtRestantOnly));
        // The card back here is "rougecarte", as in Barbu, while Chochoy and Death Circle show
        // "bleucarte".
        assertEquals("rougecarte", image(game, R.id.imagedeckOnly));
    }
}
