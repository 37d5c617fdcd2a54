/*
 * Starts the app through its launch intent and drives the home screen through its views. It covers
 * the warning dialog, adding and removing players, starting a game, the saved history, the
 * contact, share and rate buttons, and the game list. listeDesjoueurs is a static list that the
 * game screens also read, so it is reset before every test. Saved games are checked by reading the
 * PREFS preferences back with Gson. Started activities come from Robolectric's shadows, and for
 * the game list each one is built to confirm that it opens.
 */
package elrorex.hips;

import static elrorex.hips.Ui.idle;
import static elrorex.hips.Ui.row;
import static elrorex.hips.Ui.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    private Application app;
    private Intent launch;
    private HomePageActivity home;

    @Before
    public void startApp() {
        // The player list is static, so without this reset it would carry names over from the
        // previous test.
        HomePageActivity.listeDesjoueurs = new ArrayList<>();
        app = RuntimeEnvironment.getApplication();
        // Launching through the package's launch intent also checks that the manifest names
        // HomePageActivity as the entry point.
        launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        home = Robolectric.buildActivity(HomePageActivity.class, launch).setup().get();
        idle();
    }

    /**
     * Returns whichever fragment the container currently holds, which tells the test which screen
     * is showing.
     */
    private Fragment screen() {
        return home.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    /**
     * Types the name, taps add, and then idles so the list and any toast update before the next
     * step.
     */
    private void addPlayer(String name) {
        ((EditText) home.findViewById(R.id.editAdd)).setText(name);
        home.findViewById(R.id.btnAdd).performClick();
        idle();
    }

    private void click(int id) {
        home.findViewById(id).performClick();
        idle();
    }

    private SharedPreferences prefs() {
        return app.getSharedPreferences("PREFS", Context.MODE_PRIVATE);
    }

    @Test
    public void startShowsHomeScreenAndWarning() {
        assertEquals(HomePageActivity.class.getName(), launch.getComponent().getClassName());
        assertTrue(screen() instanceof FragmentHomePage);
        Dialog warning = ShadowDialog.getLatestDialog();
        assertTrue(warning.isShowing());
        assertEquals(home.getString(R.string.avertiss), text(warning.getWindow().getDecorView(), R.id.warningTitle));
        assertEquals(home.getString(R.string.abusalc), text(warning.getWindow().getDecorView(), R.id.warningContenu));
        warning.findViewById(R.id.warningok).performClick();
        assertFalse(warning.isShowing());
    }

    @Test
    public void playerListAddsAndRemovesNames() {
        // With an empty field, a toast shows and nobody is added.
        click(R.id.btnAdd);
        assertEquals("Champ de saisie vide\nEntre le nom d'un joueur", ShadowToast.getTextOfLatestToast());
        assertTrue(HomePageActivity.listeDesjoueurs.isEmpty());

        addPlayer("Alice");
        addPlayer("Bob");
        addPlayer("Chloé");
        EditText edit = home.findViewById(R.id.editAdd);
        // The field is cleared after each add, ready for the next name.
        assertEquals("", edit.getText().toString());
        RecyclerView list = home.findViewById(R.id.recyclerNbPlayers);
        assertEquals("Bob", text(row(list, 1), R.id.nomJoueur));

        // Removing the second row drops that name from the shared list, and the rows below it
        // shift up.
        row(list, 1).findViewById(R.id.btnRemovePlayer).performClick();
        idle();
        assertEquals(Arrays.asList("Alice", "Chloé"), HomePageActivity.listeDesjoueurs);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Chloé", text(row(list, 1), R.id.nomJoueur));

        // Clicking the field clears its text. Gaining focus clears the hint, and losing focus to
        // another view restores it.
        edit.setText("Den");
        edit.performClick();
        assertEquals("", edit.getText().toString());
        edit.requestFocus();
        assertEquals("", edit.getHint().toString());
        home.findViewById(R.id.btnJouer).requestFocus();
        assertEquals("Nom du joueur", edit.getHint().toString());
    }

    @Test
    public void playNeedsTwoPlayersThenSavesTheGameAndOpensTheGameList() {
        addPlayer("Alice");
        // With one player, play shows a toast, saves nothing and stays on the home screen.
        click(R.id.btnJouer);
        assertEquals("Entre le nom d'au moins 2 joueurs", ShadowToast.getTextOfLatestToast());
        assertFalse(prefs().contains("historique"));
        assertTrue(screen() instanceof FragmentHomePage);

        addPlayer("Bob");
        click(R.id.btnJouer);
        // The history is read as an ArrayList<Historique> through a TypeToken, because Gson needs
        // the full generic type to build the list.
        List<Historique> saved = new Gson().fromJson(prefs().getString("historique", null),
                new TypeToken<ArrayList<Historique>>() {}.getType());
        assertEquals(1, saved.size());
        // The number of players is stored as text, not as a number.
        assertEquals("2", saved.get(0).getNbJoueurs());
        assertEquals(Arrays.asList("Alice", "Bob"), saved.get(0).getArray());
        assertFalse(saved.get(0).getDate().isEmpty());
        assertTrue(screen() instanceof FragmentGameChoose);

        // Back from the game list returns to the home screen.
        home.onBackPressed();
        idle();
        assertTrue(screen() instanceof FragmentHomePage);
    }

    @Test
    public void historyShowsNewestFirstImportsAListAndIsDeleted() {
        addPlayer("Alice");
        addPlayer("Bob");
        click(R.id.btnJouer);
        home.onBackPressed();
        idle();
        // The third name joins the two names still listed, so the second saved game has three
        // players.
        addPlayer("Chloé");
        click(R.id.btnJouer);
        home.onBackPressed();
        idle();

        click(R.id.btnHistory);
        assertTrue(screen() instanceof FragmentHistory);
        RecyclerView list = home.findViewById(R.id.recyclerHistory);
        // The history lists the newest game first: row 0 holds the three-player game and row 1 the
        // two-player game.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("[Alice, Bob, Chloé]", text(row(list, 0), R.id.rclListJoueurs));
        assertEquals(home.getString(R.string.nbJoueur, "3"), text(row(list, 0), R.id.rclNbJoueurs));
        assertEquals("[Alice, Bob]", text(row(list, 1), R.id.rclListJoueurs));
        assertEquals(home.getString(R.string.nbJoueur, "2"), text(row(list, 1), R.id.rclNbJoueurs));
        assertFalse(text(row(list, 1), R.id.rclDate).isEmpty());

        // Using the older row imports its two names back into the shared list. A Picole game built
        // afterwards must name only those two players.
        row(list, 1).findViewById(R.id.rclBtnUse).performClick();
        idle();
        assertEquals("La liste des joueurs a bien été importée", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("Alice", "Bob"), HomePageActivity.listeDesjoueurs);
        Picole game = Robolectric.buildActivity(Picole.class).setup().get();
        Ui.tap(game, "Lancer");
        String rule = text(game, R.id.affichagePicole);
        assertTrue(rule, (rule.contains("Alice") || rule.contains("Bob")) && !rule.contains("Chloé"));

        // Deleting empties the list on screen and removes the historique key from the preferences.
        click(R.id.btnDeleteHistory);
        assertEquals(0, list.getAdapter().getItemCount());
        assertFalse(prefs().contains("historique"));
        home.onBackPressed();
        idle();
        // Back on the home screen, the two imported players are still listed.
        assertEquals(2, ((RecyclerView) home.findViewById(R.id.recyclerNbPlayers)).getAdapter().getItemCount());
    }

    @Test
    public void contactShareAndRate() {
        // Mail opens a chooser around a SENDTO intent with a mailto address, a subject, and a body
        // that starts with a greeting.
        click(R.id.mail);
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:contact@mail.example", mail.getDataString());
        assertNotNull(mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).startsWith("Bonjour"));

        // Share opens a titled chooser around a plain-text SEND whose text is bodyshare followed
        // by the store page link.
        click(R.id.share);
        chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(home.getString(R.string.shareapp), chooser.getCharSequenceExtra(Intent.EXTRA_TITLE).toString());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals(home.getString(R.string.bodyshare) + "https://play.google.com/store/apps/details?id=elrorex.hips&hl=fr",
                share.getStringExtra(Intent.EXTRA_TEXT));

        // Rate first tries a market-scheme VIEW intent.
        click(R.id.rate);
        Intent rate = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("market://details?id=elrorex.hips", rate.getDataString());

        // No store app: only a browser handles the link.
        shadowOf(app).checkActivities(true);
        // Only a browser activity for http VIEW intents is registered, and checkActivities makes
        // unresolvable intents fail. Rate must then fall back to an http store link.
        ComponentName browser = new ComponentName("web.browser", "web.browser.Main");
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("http");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(browser, web);
        click(R.id.rate);
        assertEquals("http://play.google.com/store/apps/details?id=elrorex.hips",
                shadowOf(home).getNextStartedActivity().getDataString());
    }

    @Test
    public void gameListShowsTenGamesAndOpensEach() throws Exception {
        addPlayer("Alice");
        addPlayer("Bob");
        click(R.id.btnJouer);
        RecyclerView list = home.findViewById(R.id.recyclerChoose);
        // The game list holds ten games, with a random-game row first.
        assertEquals(10, list.getAdapter().getItemCount());
        String[] names = {"Jeu Aléatoire", "Le Bizkit", "La Chocholle", "Le Barbu", "Le Kouign-Amann",
                "Le 10 de picole", "Le Dédé mortel", "Le Death Circle", "Jeu de cartes", "Jeu de dés"};
        int[] images = {R.drawable.jeu11, R.drawable.jeu1, R.drawable.jeu2, R.drawable.jeu3, R.drawable.jeu4,
                R.drawable.jeu5, R.drawable.jeu6, R.drawable.jeu7, R.drawable.jeu9, R.drawable.jeu10};
        int[] descs = {R.string.desc_aleat, R.string.desc_bizkit, R.string.desc_chocholle, R.string.desc_barbu,
                R.string.desc_kouign, R.string.desc_picole, R.string.desc_dede, R.string.desc_death,
                R.string.desc_jeucarte, R.string.desc_jeudés};
        // Game classes are indexed by i - 1, because row 0 opens a random game and has no fixed
        // class.
        Class<?>[] games = {Bizkit.class, Chochoy.class, Barbu.class, Kouign.class, Picole.class,
                DedeMortel.class, DeathCircle.class, OnlyCard.class, OnlyDices.class};
        for (int i = 0; i < 10; i++) {
            android.view.View game = row(list, i);
            assertEquals(names[i], text(game, R.id.nomJeu));
            assertEquals(home.getString(descs[i]), text(game, R.id.detailJeu));
            android.widget.ImageView img = game.findViewById(R.id.imgJeu);
            assertEquals(images[i], shadowOf(img.getDrawable()).getCreatedFromResId());
            // Each row except the random one must open its own activity.
            if (i > 0) {
                game.performClick();
                assertEquals(games[i - 1].getName(), opened());
            }
        }
        // The random row must open one of seven games; the plain card and dice screens are never
        // picked.
        row(list, 0).performClick();
        assertTrue(Arrays.asList(Barbu.class.getName(), Bizkit.class.getName(), DeathCircle.class.getName(),
                Picole.class.getName(), Chochoy.class.getName(), DedeMortel.class.getName(),
                Kouign.class.getName()).contains(opened()));
    }

    /** Opens the activity that was just started, which the manifest must declare. */
    @SuppressWarnings("unchecked")
    private String opened() throws Exception {
        // getActivityInfo throws when the manifest does not declare the activity, so an undeclared
        // screen fails the test here.
        Intent started = shadowOf(app).getNextStartedActivity();
        app.getPackageManager().getActivityInfo(started.getComponent(), 0);
        Class<? extends android.app.Activity> game =
                (Class<? extends android.app.Activity>) Class.forName(started.getComponent().getClassName());
        // Builds the activity with the intent that started it and runs it through setup, which
        // catches a crash on opening.
        assertNotNull(Robolectric.buildActivity(game, started).setup().get());
        idle();
        return game.getName();
    }
}
