package elrorex.hips;

import android.app.Activity;

import org.junit.Before;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Game tests start each game with Alice and Bob, and read the turn order the game shuffled. */
abstract class TwoPlayerGame {

    protected List<String> players;

    @Before
    public void twoPlayers() {
        HomePageActivity.listeDesjoueurs = new ArrayList<>(Arrays.asList("Alice", "Bob"));
    }

    protected <T extends Activity> T start(Class<T> game) {
        T activity = Ui.start(game);
        players = new ArrayList<>(HomePageActivity.listeDesjoueurs);
        return activity;
    }

    /** The player of the k-th turn (from 0): the turn moves on before every draw or roll. */
    protected String player(int k) {
        return players.get((k + 1) % players.size());
    }

    protected static String other(String player) {
        return player.equals("Alice") ? "Bob" : "Alice";
    }
}
