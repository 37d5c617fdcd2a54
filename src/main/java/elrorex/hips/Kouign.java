/*
 * Runs a tap-through party prompt game. onCreate builds a deck of 137 formatted prompt strings and
 * shows the first one. Each next() tap shows the following prompt until end() shows the end text
 * and rebuilds the deck. configFullArray fills fullArrayList from string resources and fills name
 * placeholders with players drawn by getCurrent and getNext from the shared
 * HomePageActivity.listeDesjoueurs list. It then appends random picks from the vive, theme and
 * clothing lists before one final shuffle. Between taps, promptIndex picks the prompt and
 * pubKouign counts taps toward an interstitial ad every 30 taps, across rounds.
 */
package elrorex.hips;

import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.Collections;

public class Kouign extends AppCompatActivity {
    /**
     * Holds the current round's prompts in display order. The player names inside each string are
     * fixed when it is built and change only when end() rebuilds the list.
     */
    private ArrayList<String> fullArrayList = new ArrayList<>();
    /**
     * themeList, vetList and viveList are only used while building. The config methods fill them
     * and copy some entries into fullArrayList, and end() empties them so each rebuild starts from
     * nothing.
     */
    private ArrayList<String> themeList = new ArrayList<>();
    private ArrayList<String> vetList = new ArrayList<>();
    private ArrayList<String> viveList = new ArrayList<>();
    private TextView affichageKouign;

    /**
     * Index of the prompt shown on the next tap. end() sets it back to 0.
     */
    private int promptIndex = 0;
    /**
     * Every getCurrent call writes currentJoueur, and getNext reads it so that the second name in
     * a two-player prompt differs from the first. nextJoueur only keeps the last getNext result.
     */
    private String currentJoueur = "", nextJoueur = "";

    private InterstitialAd mInterstitialAd;
    /**
     * Counts next() taps without resetting between rounds. pub() shows the ad and zeroes this
     * count when it reaches 30.
     */
    private int pubKouign = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView, because Android rejects window
        // features once content is set. Together with the fullscreen flag, this hides the title
        // bar and the status bar.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_kouign);

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.id_interstitiel));
        // The first ad is requested at startup so that it has time to load before pub() first asks
        // for it, 30 taps later.
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int i) {
                // Only prints the error code and makes no new request. After a failed load, pub()
                // finds nothing loaded for the rest of this activity, because onAdClosed only
                // fires after an ad has been shown.
                System.out.println("TAG error" +i);
            }

            @Override
            public void onAdClosed() {
                // A shown interstitial is used up, so closing it requests a fresh one for the next
                // 30-tap mark.
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });
        affichageKouign = findViewById(R.id.affichageKouign);
        // The font file must exist under assets/fonts, otherwise createFromAsset throws and the
        // screen never opens.
        Typeface family = Typeface.createFromAsset(getAssets(), "fonts/Coves.otf");
        affichageKouign.setTypeface(family);

        // Must run before the setText below, because fullArrayList stays empty until it does.
        configFullArray();
        // The first prompt shown is index 0, and the first next() call shows index 1.
        affichageKouign.setText(fullArrayList.get(promptIndex++));

    }

    /**
     * Shows the interstitial on every 30th tap if one has loaded. The counter resets either way,
     * so a tap that finds no ad skips that slot instead of retrying on the next tap. Example: taps
     * 1 to 29 do nothing, and tap 30 tries the ad and sets the counter back to 0.
     */
    private void pub() {
        if (pubKouign == 30) {
            if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
                mInterstitialAd.show();
            } else {
                Log.d("TAG", "The interstitial wasn't loaded yet.");
            }
            pubKouign = 0;
        }
    }

    /**
     * Advances one prompt per tap and counts every tap toward the ad, including the tap that shows
     * the end text.
     */
    public void next(View view){
        // A round ends at index 65. Of the 137 shuffled entries, only indices 0 to 64 are shown
        // (1 to 64 after a rebuild), and the rest of each shuffle is never seen. On the tap that
        // shows the end text, end() resets promptIndex to 0 and the increment then moves it to 1.
        if(promptIndex==65){
            end();
            promptIndex++;
        } else{
            affichageKouign.setText(fullArrayList.get(promptIndex));
            promptIndex++;
        }
        // Counted after the text changes, so an ad on the 30th tap appears over the prompt that
        // tap just showed.
        pubKouign ++;
        pub();
    }

    /**
     * Rebuilds the whole stack with freshly drawn player names and a new order, so the next round
     * differs from the last. The lists are cleared first because the config methods only append.
     */
    private void end(){
        // The end text is set before the rebuild. configFullArray never touches the view, so this
        // text stays on screen until the next tap.
        affichageKouign.setText(R.string.end);
        fullArrayList.clear();
        themeList.clear();
        viveList.clear();
        vetList.clear();
        configFullArray();
        promptIndex = 0;
    }

    /**
     * Draws a random player by shuffling the shared HomePageActivity.listeDesjoueurs in place and
     * taking its first entry, so every call also reorders that shared list. It records the name in
     * currentJoueur for getNext. An empty player list makes get(0) throw
     * IndexOutOfBoundsException.
     */
    private String getCurrent(){
        Collections.shuffle(HomePageActivity.listeDesjoueurs);
        currentJoueur = HomePageActivity.listeDesjoueurs.get(0);
        return currentJoueur;
    }

    /**
     * Draws a second player, reshuffling until the name at index 1 differs from currentJoueur. It
     * relies on Java evaluating arguments left to right: in getString(id, getCurrent(),
     * getNext()), currentJoueur is set before this runs. The list needs at least two entries, or
     * get(1) throws, and at least one name other than currentJoueur, or the loop never ends. With
     * players [A, B], each pass has an even chance to exit.
     */
    private String getNext(){
        Collections.shuffle(HomePageActivity.listeDesjoueurs);
        nextJoueur = HomePageActivity.listeDesjoueurs.get(1);
        while(nextJoueur.equals(currentJoueur)){
            Collections.shuffle(HomePageActivity.listeDesjoueurs);
            nextJoueur = HomePageActivity.listeDesjoueurs.get(1);
        }
        return nextJoueur;
    }

    /**
     * Appends 119 fixed prompts, then 18 random extras, then shuffles everything. It only appends,
     * so it must start with empty lists: they are empty in onCreate, and end() clears them. Each
     * getCurrent call draws separately, so two prompts in one build can name different players.
     */
    private void configFullArray(){
        fullArrayList.add(getResources().getString(R.string.partir));
        fullArrayList.add(getResources().getString(R.string.posterYT));
        fullArrayList.add(getResources().getString(R.string.aboFB, getCurrent()));
        fullArrayList.add(getResources().getString(R.string.aboTW, getCurrent()));
        fullArrayList.add(getResources().getString(R.string.iphone));
        fullArrayList.add(getResources().getString(R.string.voyelle, getCurrent()));
        fullArrayList.add(getResources().getString(R.string.consonne, getCurrent()));
        // The vowel and consonant prompts appear five times each, each with its own drawn player.
        // Repeats here and below (sigle, les3mots, simule, dabPied, permis, plusGrand) raise the
        // chance that those prompts reach the shown part of a round.
        fullArrayList.add(getResources().getString(R.string.voyelle, getCurrent()));
        fullArrayList.add(getResources().getString(R.string.consonne, getCurrent()));
        fullArrayList.add(getResources().getString(R.string.voyelle, getCurrent()));
        fullArrayList.add(getResources().getString(R.string.consonne, getCurrent()));
        fullArrayList.add(getResources().getString(R.string.voyelle, getCurrent()));
        fullArrayList.add(getResources().getString(R.string.consonne, getCurrent()));
        fullArrayList.add(getResources().getString(R.string.voyelle, getCurrent()));
        fullArrayList.add(getResources().getString(R.string.consonne, getCurrent()));
        fullArrayList.add(getResources().getString(R.string.situeToi, getCurrent()));
        fullArrayList.add(getResources().getString(R.string.chauve));
        fullArrayList.add(getResources().getString(R.string.barbe));
        fullArrayList.add(getResources().getString(R.string.bonnetSoutif));
        fullArrayList.add(getResources().getString(R.string.doigtCul));
        fullArrayList.add(getResources().getString(R.string.sigle, getCurrent()));
        fullArrayList.add(getResources().getString(R.string.sigle, getCurrent()));
        fullArrayList.add(getResources().getString(R.string.sigle, getCurrent()));
        fullArrayList.add(getResources().getString(R.string.lesFooteux));
        fullArrayList.add(getResources().getString(R.string.armeAFeu));
        fullArrayList.add(getResources().getString(R.string.citation, getCurrent()));
        fullArrayList.add(getResources().getString(R.string.les3mots, getCurrent()));
        fullArrayList.add(getResources().getString(R.string.les3mots, getCurrent()));
        fullArrayList.add(getResources().getString(R.string.les3mots, getCurrent()));
        fullArrayList.add(getResources().getString(R.string.corvo));
        fullArrayList.add(getResources().getString(R.string.vengeance));
        fullArrayList.add(getResources().getString(R.string.youtube));
        fullArrayList.add(getResources().getString(R.string.amour));
        fullArrayList.add(getResources().getString(R.string.potable));
        fullArrayList.add(getResources().getString(R.string.puceau));
        fullArrayList.add(getResources().getString(R.string.voiture));
        fullArrayList.add(getResources().getString(R.string.pet));
        fullArrayList.add(getResources().getString(R.string.fesse));
        fullArrayList.add(getResources().getString(R.string.cinema));
        fullArrayList.add(getResources().getString(R.string.egalite));
        fullArrayList.add(getResources().getString(R.string.simule));
        fullArrayList.add(getResources().getString(R.string.montre));
        fullArrayList.add(getResources().getString(R.string.Dc5, getCurrent()));
        fullArrayList.add(getResources().getString(R.string.lesfilles));
        fullArrayList.add(getResources().getString(R.string.esprit));
        fullArrayList.add(getResources().getString(R.string.réincarnation));
        fullArrayList.add(getResources().getString(R.string.films, getCurrent()));
        fullArrayList.add(getResources().getString(R.string.mangas, getCurrent()));
        fullArrayList.add(getResources().getString(R.string.rateApp, getCurrent()));
        fullArrayList.add(getResources().getString(R.string.europe));
        fullArrayList.add(getResources().getString(R.string.poilu));
        fullArrayList.add(getResources().getString(R.string.lesmecs));
        fullArrayList.add(getResources().getString(R.string.lunettes));
        fullArrayList.add(getResources().getString(R.string.sanspermis));
        fullArrayList.add(getResources().getString(R.string.naissance));
        fullArrayList.add(getResources().getString(R.string.friendzone));
        fullArrayList.add(getResources().getString(R.string.simule));
        fullArrayList.add(getResources().getString(R.string.abstinence));
        fullArrayList.add(getResources().getString(R.string.tinder));
        fullArrayList.add(getResources().getString(R.string.ex, getCurrent()));
        fullArrayList.add(getResources().getString(R.string.respect, getCurrent()));
        fullArrayList.add(getResources().getString(R.string.clap, getCurrent()));
        // Two-name prompts pass getCurrent before getNext, so getNext can avoid repeating the
        // first name.
        fullArrayList.add(getResources().getString(R.string.prenom, getCurrent(), getNext()));
        fullArrayList.add(getResources().getString(R.string.bois3avec, getCurrent(), getNext()));
        fullArrayList.add(getResources().getString(R.string.tuelamour, getCurrent(), getNext()));
        fullArrayList.add(getResources().getString(R.string.couleur, getCurrent(), getNext()));
        fullArrayList.add(getResources().getString(R.string.annif, getCurrent()));
        fullArrayList.add(getResources().getString(R.string.termine, getCurrent()));
        fullArrayList.add(getResources().getString(R.string.designe, getCurrent()));
        fullArrayList.add(getResources().getString(R.string.distribue, getCurrent()));
        fullArrayList.add(getResources().getString(R.string.tubois, getCurrent()));
        fullArrayList.add(getResources().getString(R.string.pompe, getCurrent()));
        fullArrayList.add(getResources().getString(R.string.buffalo, getCurrent(), getNext()));
        fullArrayList.add(getResources().getString(R.string.famille, getCurrent()));
        fullArrayList.add(getResources().getString(R.string.marché, getCurrent()));
        fullArrayList.add(getResources().getString(R.string.bar, getCurrent()));
        fullArrayList.add(getResources().getString(R.string.valise, getCurrent()));
        fullArrayList.add(getResources().getString(R.string.mastu));
        fullArrayList.add(getResources().getString(R.string.soutif, getCurrent(), getNext()));
        fullArrayList.add(getResources().getString(R.string.nude));
        fullArrayList.add(getResources().getString(R.string.massage));
        fullArrayList.add(getResources().getString(R.string.erotik));
        fullArrayList.add(getResources().getString(R.string.cambre, getCurrent()));
        fullArrayList.add(getResources().getString(R.string.fellation));
        fullArrayList.add(getResources().getString(R.string.intime, getCurrent(), getNext()));
        fullArrayList.add(getResources().getString(R.string.teton, getCurrent()));
        fullArrayList.add(getResources().getString(R.string.coucher, getCurrent()));
        fullArrayList.add(getResources().getString(R.string.regard));
        fullArrayList.add(getResources().getString(R.string.jouir, getCurrent()));
        fullArrayList.add(getResources().getString(R.string.compare));
        fullArrayList.add(getResources().getString(R.string.sein));
        fullArrayList.add(getResources().getString(R.string.poitrine, getCurrent()));
        fullArrayList.add(getResources().getString(R.string.sexe));
        fullArrayList.add(getResources().getString(R.string.excitant, getCurrent()));
        fullArrayList.add(getResources().getString(R.string.finitle, getCurrent()));
        fullArrayList.add(getResources().getString(R.string.ajouit));
        fullArrayList.add(getResources().getString(R.string.bisou, getCurrent(), getNext()));
        fullArrayList.add(getResources().getString(R.string.fella, getCurrent()));
        fullArrayList.add(getResources().getString(R.string.bise, getCurrent(), getNext()));
        fullArrayList.add(getResources().getString(R.string.porn));
        fullArrayList.add(getResources().getString(R.string.anal));
        fullArrayList.add(getResources().getString(R.string.jdr));
        fullArrayList.add(getResources().getString(R.string.fantasme));
        fullArrayList.add(getResources().getString(R.string.bisefesse, getCurrent(), getNext()));
        fullArrayList.add(getResources().getString(R.string.lesCelibs));
        fullArrayList.add(getResources().getString(R.string.encouple));
        fullArrayList.add(getResources().getString(R.string.arbitre, getCurrent()));
        fullArrayList.add(getResources().getString(R.string.jeuRime, getCurrent()));
        fullArrayList.add(getResources().getString(R.string.manqueSexe, getCurrent(), getNext()));
        fullArrayList.add(getResources().getString(R.string.baccalaureat));
        fullArrayList.add(getResources().getString(R.string.dabPied, getCurrent()));
        fullArrayList.add(getResources().getString(R.string.permis));
        fullArrayList.add(getResources().getString(R.string.plusGrand, getCurrent()));
        fullArrayList.add(getResources().getString(R.string.dabPied, getCurrent()));
        fullArrayList.add(getResources().getString(R.string.permis));
        fullArrayList.add(getResources().getString(R.string.plusGrand, getCurrent()));
        fullArrayList.add(getResources().getString(R.string.taxe));
        fullArrayList.add(getResources().getString(R.string.rateMyApp, getCurrent()));
        fullArrayList.add(getResources().getString(R.string.sportif, getCurrent()));
        //15 Théme
        configVive();
        // These run before the shuffle so their entries mix with the rest.
        configTheme();
        configVetements();

        // One shuffle over all 137 entries, so the extras are scattered like any fixed prompt and
        // each one may or may not land in the shown part of the round.
        Collections.shuffle(fullArrayList);
        // Prints the list size to standard output, which is 137 with the current lists.
        System.out.println("taille fullArrayList "+fullArrayList.size());
    }

    /**
     * Formats all 45 theme prompts, each with its own drawn player, even though only 15 are kept.
     * One build therefore calls getCurrent 45 times here and reshuffles the shared player list
     * each time.
     */
    private void configTheme(){
        themeList.add(getResources().getString(R.string.themeFoot, getCurrent()));
        themeList.add(getResources().getString(R.string.themeSlogan, getCurrent()));
        themeList.add(getResources().getString(R.string.themeSextoy, getCurrent()));
        themeList.add(getResources().getString(R.string.themeTypeSextoy, getCurrent()));
        themeList.add(getResources().getString(R.string.themeWhisky, getCurrent()));
        themeList.add(getResources().getString(R.string.themeVodka, getCurrent()));
        themeList.add(getResources().getString(R.string.themeTequila, getCurrent()));
        themeList.add(getResources().getString(R.string.themeRhum, getCurrent()));
        themeList.add(getResources().getString(R.string.themeCarte, getCurrent()));
        themeList.add(getResources().getString(R.string.themeSDB, getCurrent()));
        themeList.add(getResources().getString(R.string.themeCuisine, getCurrent()));
        themeList.add(getResources().getString(R.string.themePerceval, getCurrent()));
        themeList.add(getResources().getString(R.string.themeAssoir, getCurrent()));
        themeList.add(getResources().getString(R.string.themeBar, getCurrent()));
        themeList.add(getResources().getString(R.string.themeVoiture, getCurrent()));
        themeList.add(getResources().getString(R.string.themeVetementSport, getCurrent()));
        themeList.add(getResources().getString(R.string.themeTarantino, getCurrent()));
        themeList.add(getResources().getString(R.string.themeStyle, getCurrent()));
        themeList.add(getResources().getString(R.string.themeStarWars, getCurrent()));
        themeList.add(getResources().getString(R.string.themesoda, getCurrent()));
        themeList.add(getResources().getString(R.string.themeSociete, getCurrent()));
        themeList.add(getResources().getString(R.string.themeScolaire, getCurrent()));
        themeList.add(getResources().getString(R.string.themePosition, getCurrent()));
        themeList.add(getResources().getString(R.string.themePortable, getCurrent()));
        themeList.add(getResources().getString(R.string.themepoisson, getCurrent()));
        themeList.add(getResources().getString(R.string.themeMarvel, getCurrent()));
        themeList.add(getResources().getString(R.string.thememanga, getCurrent()));
        themeList.add(getResources().getString(R.string.themeLotr, getCurrent()));
        themeList.add(getResources().getString(R.string.themeLingerie, getCurrent()));
        themeList.add(getResources().getString(R.string.themeJeuSport, getCurrent()));
        themeList.add(getResources().getString(R.string.themeInsulte, getCurrent()));
        themeList.add(getResources().getString(R.string.themeHP, getCurrent()));
        themeList.add(getResources().getString(R.string.themeDecathlon, getCurrent()));
        themeList.add(getResources().getString(R.string.themeClope, getCurrent()));
        themeList.add(getResources().getString(R.string.themeBiere, getCurrent()));
        themeList.add(getResources().getString(R.string.themeanimal, getCurrent()));
        themeList.add(getResources().getString(R.string.themeAlcool, getCurrent()));
        themeList.add(getResources().getString(R.string.themeAAA, getCurrent()));
        themeList.add(getResources().getString(R.string.themePrenomP, getCurrent()));
        themeList.add(getResources().getString(R.string.themePrenomJ, getCurrent()));
        themeList.add(getResources().getString(R.string.themePrenomFemF, getCurrent()));
        themeList.add(getResources().getString(R.string.themePrenomFemC, getCurrent()));
        themeList.add(getResources().getString(R.string.themePrenomFemA, getCurrent()));
        themeList.add(getResources().getString(R.string.themePrenomA, getCurrent()));
        themeList.add(getResources().getString(R.string.themePrenomD, getCurrent()));
        // Shuffling before taking the first entries gives a random set with no repeats. themeList
        // must start empty, or leftovers from an earlier build would join the pool and could be
        // picked again.
        Collections.shuffle(themeList);
        // Takes 15 of the 45 themes after shuffling them.
        for(int i=0; i<15; i++){
            fullArrayList.add(themeList.get(i));
        }
    }

    /**
     * Adds exactly one of the four clothing prompts per build, picked at random by taking index 0
     * after the shuffle.
     */
    private void configVetements(){
        vetList.add(getResources().getString(R.string.vetementBleu));
        vetList.add(getResources().getString(R.string.vetementRose));
        vetList.add(getResources().getString(R.string.vetementRouge));
        vetList.add(getResources().getString(R.string.vetementVert));

        Collections.shuffle(vetList);
        fullArrayList.add(vetList.get(0));
    }

    private void configVive(){
        viveList.add(getResources().getString(R.string.viveReine));
        viveList.add(getResources().getString(R.string.viveRoi));
        viveList.add(getResources().getString(R.string.abasreine));
        viveList.add(getResources().getString(R.string.abasRoi));

        // Taking the first two after a shuffle gives two different entries, for example viveRoi
        // and abasreine, and never the same entry twice.
        Collections.shuffle(viveList);
        // Adds two of the four entries per build.
        for(int i = 0; i<2;i++){
            fullArrayList.add(viveList.get(i));
        }
    }
}
