/*
 * Runs a drinking card game over a 54-card deck of 52 cards plus two joker entries. Each tap of
 * the next button advances to the next player, draws one card and shows that card's rule text with
 * the player's name. compteBarbu is the draw index shared by carte, endDeck and restartbarbu, and
 * after the last card one more tap reshuffles and starts over. A tips button explains the last
 * drawn card, and an interstitial ad is shown, if loaded, at the 27th draw and on each restart.
 * Players come from the static HomePageActivity.listeDesjoueurs, which is shuffled in place.
 */
package elrorex.hips;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

public class Barbu extends AppCompatActivity  {

    /**
     * Loaded in onCreate and requested again each time it is closed.
     */
    private InterstitialAd mInterstitialAd;

    private ArrayList<Card> cardDeckBarbu = new ArrayList<>();
    private ImageView imageBarbu;
    private TextView nbrestantBarbu;
    private TextView affichageBarbu;
    /**
     * Index of the next card to draw, 0 to 54; 55 marks a finished deck waiting for a restart.
     */
    private int compteBarbu = 0;
    /**
     * Pending ad count: pub shows an ad only when it equals 1 and then resets it to 0.
     */
    private int pubBarbu = 0;
    /**
     * Index of the current player in HomePageActivity.listeDesjoueurs.
     */
    private int pos = 0;
    private String nomCarteBarbu;
    private String valBarbu;
    /**
     * Last drawn card; the tips button reads it.
     */
    private Card carteRetournee;
    private String currentJoueur = "";
    private String nextJoueur = "";
    private Random RANDOM = new Random();



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_barbu);
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.id_interstitiel));
        mInterstitialAd.loadAd(new AdRequest.Builder().build());

        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int i) {
                System.out.println("TAG error" + i);
            }

            @Override
            public void onAdClosed() {
                // An interstitial is shown once, so a new one is requested as soon as the shown
                // one is closed.
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });

        nbrestantBarbu = findViewById(R.id.txtRestantOnlyBarbu);
        imageBarbu = findViewById(R.id.imagedeckOnlyBarbu);
        affichageBarbu = findViewById(R.id.affichageTxtBarbu);

        nbrestantBarbu.setText(R.string.reste54);

        // Placeholder until the first draw. Its empty value matches no tip, so "?" shows none.
        carteRetournee = new Card();
        carteRetournee.setValue("");

        createDeck();

        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/Coves.otf");
        affichageBarbu.setTypeface(typeface);
        nbrestantBarbu.setTypeface(typeface);

        // Shuffles the shared list in place. getNextPlayer runs before each draw, so with two or
        // more names the first card goes to the player at index 1, not to the one set here.
        Collections.shuffle(HomePageActivity.listeDesjoueurs);
        currentJoueur = HomePageActivity.listeDesjoueurs.get(pos);

        affichageBarbu.setText(getResources().getString(R.string.starter));
    }

    private void createDeck() {
        // i chooses the suit and j the rank: valeur = j + 2 runs from 2 to 14, and j 9 to 12
        // rename the value to Valet, Dame, Roi and As while keeping valeurCarte 11 to 14. Example:
        // i 2, j 10 gives a red coeur card with value Dame and valeurCarte 12.
        for (int i = 0; i < 4; i++) {
            for (int j = 0; j < 13; j++) {
                Card carte = new Card();
                int valeur = j + 2;
                valBarbu = String.valueOf(valeur);

                if (i == 0) {
                    carte.setSymbol("carreau");
                    carte.setRedColor(true);
                } else if (i == 1) {
                    carte.setSymbol("pique");
                    carte.setRedColor(false);
                } else if (i == 2) {
                    carte.setSymbol("coeur");
                    carte.setRedColor(true);
                } else if (i == 3) {
                    carte.setSymbol("trefle");
                    carte.setRedColor(false);
                }

                if (j == 9) {
                    valBarbu = "Valet";
                }
                if (j == 10) {
                    valBarbu = "Dame";
                }
                if (j == 11) {
                    valBarbu = "Roi";
                }
                if (j == 12) {
                    valBarbu = "As";
                }

                carte.setValue(valBarbu);
                carte.setValeurCarte(valeur);
                cardDeckBarbu.add(carte);
            }
        }

        // One Joker instance is added twice, so both deck entries are the same object; 52 plus 2
        // gives the 54 cards the counters assume, and valeurCarte 15 yields the image name
        // joker15.
        Card joker = new Card("joker", "Joker", 15, true);
        cardDeckBarbu.add(joker);
        cardDeckBarbu.add(joker);



            Collections.shuffle(cardDeckBarbu);

    }

    private void restartbarbu() {
        compteBarbu = 0;
        Collections.shuffle(cardDeckBarbu);
        Collections.shuffle(HomePageActivity.listeDesjoueurs);
        // nextInt(size) gives 0 to size - 1; on an empty list it throws IllegalArgumentException.
        // The next tap's getNextPlayer then moves one past this player.
        pos = RANDOM.nextInt(HomePageActivity.listeDesjoueurs.size());
        currentJoueur = HomePageActivity.listeDesjoueurs.get(pos);
        clearText();
        nbrestantBarbu.setText(R.string.reste54);
        imageBarbu.setImageResource(R.drawable.rougecarte);
        affichageBarbu.setText(R.string.again);
        pubBarbu++;
        pub();

    }

    private void carte() {

        // The image name is the symbol followed by valeurCarte, for example pique with 13 gives
        // pique13; getIdentifier returns 0 when no drawable has that name.
        nomCarteBarbu = cardDeckBarbu.get(compteBarbu).getSymbol();
        nomCarteBarbu += cardDeckBarbu.get(compteBarbu).getValeurCarte();

        imageBarbu.setImageResource(getResources().getIdentifier(nomCarteBarbu, "drawable", getPackageName()));
        // Shows the cards left after this draw: the first draw (compteBarbu 0) shows 53 and the
        // last (compteBarbu 53) shows 0.
        nbrestantBarbu.setText(getString(R.string.compteur, 53 - compteBarbu));
        carteRetournee = cardDeckBarbu.get(compteBarbu);

        // Switches on the value text, not on valeurCarte, so the labels must match the strings set
        // in createDeck; 2 and 3 share machinBoitX, and 5 and 6 share machinDistriX, each with its
        // own count.
        switch (carteRetournee.getValue()) {
            case "Joker":
                clearText();
                affichageBarbu.setText(getString(R.string.culsec,currentJoueur));
                break;
            case "2":
                clearText();
                affichageBarbu.setText(getString(R.string.machinBoitX,currentJoueur,2));
                break;
            case "3":
                clearText();
                affichageBarbu.setText(getString(R.string.machinBoitX,currentJoueur,3));
                break;
            case "4":
                clearText();
                affichageBarbu.setText(getString(R.string.machinDistri1,currentJoueur));
                break;
            case "5":
                clearText();
                affichageBarbu.setText(getString(R.string.machinDistriX,currentJoueur,2));
                break;
            case "6":
                clearText();
                affichageBarbu.setText(getString(R.string.machinDistriX,currentJoueur,3));
                break;
            case "7":
                clearText();
                affichageBarbu.setText(getString(R.string.mavalise,currentJoueur));
                break;
            case "8":
                clearText();
                affichageBarbu.setText(getString(R.string.jaijam,currentJoueur));
                break;
            case "9":
                clearText();
                affichageBarbu.setText(getString(R.string.jeuRime,currentJoueur));
                break;
            case "10":
                clearText();
                affichageBarbu.setText(getString(R.string.creerTheme,currentJoueur));
                break;
            case "Valet":
                clearText();
                affichageBarbu.setText(R.string.leshommes);
                break;
            case "Dame":
                clearText();
                affichageBarbu.setText(R.string.lesdames);
                break;
            case "Roi":
                clearText();
                affichageBarbu.setText(getString(R.string.creerRegle,currentJoueur));
                break;
            case "As":
                clearText();
                affichageBarbu.setText(getString(R.string.machinBoit1,currentJoueur));
                break;
        }
        // Incremented after the card is shown, so the next call draws the following card.
        compteBarbu++;
    }

    /**
     * The player always advances first; then compteBarbu picks the branch: 55 restarts, 26 draws
     * the 27th card and counts an ad, and any other value just draws.
     */
    public void suivantBarbu(View view) {

        getNextPlayer();

        if (compteBarbu == 55) {
            restartbarbu();
        } else if (compteBarbu == 26) {
            carte();
            pubBarbu++;
            pub();
        } else {
            carte();
            // After the 54th draw compteBarbu is 54; endDeck moves it to 55, so the next tap takes
            // the restart branch instead of reading past the end of the deck.
            if (compteBarbu == 54) {
                endDeck();
            }
        }
    }

    private void endDeck() {
        nbrestantBarbu.setText(R.string.endDeck);
        compteBarbu++;

    }


    /**
     * Shows the tip for the last drawn card; some values share one tip text: 4 and 5, Valet and
     * Dame, 2 and As.
     */
    public void afficherTipsBarbu(View view) {

        switch (carteRetournee.getValue()) {
            case "Joker":
                CustomAlertDialog.showTips(this,getResources().getString(R.string.tipsCulSec));

                break;
            case "2":
                CustomAlertDialog.showTips(this,getResources().getString(R.string.tipsBois1));

                break;
            case "3":
                CustomAlertDialog.showTips(this,getResources().getString(R.string.tipsBoireGorgée));

                break;
            case "4":
                CustomAlertDialog.showTips(this,getResources().getString(R.string.tipsDistri));

                break;
            case "5":
                CustomAlertDialog.showTips(this,getResources().getString(R.string.tipsDistri));

                break;
            case "6":
                CustomAlertDialog.showTips(this,getResources().getString(R.string.tipsDonnerGorgee));

                break;
            case "7":
                CustomAlertDialog.showTips(this,getResources().getString(R.string.tipsValise));

                break;
            case "8":
                CustomAlertDialog.showTips(this,getResources().getString(R.string.tipsJaiDeja));

                break;
            case "9":
                CustomAlertDialog.showTips(this,getResources().getString(R.string.tipsRime));

                break;
            case "10":
                CustomAlertDialog.showTips(this,getResources().getString(R.string.tipsTheme));

                break;
            case "Valet":
                CustomAlertDialog.showTips(this,getResources().getString(R.string.tipsAsex));

                break;
            case "Dame":
                CustomAlertDialog.showTips(this,getResources().getString(R.string.tipsAsex));

                break;
            case "Roi":
                CustomAlertDialog.showTips(this,getResources().getString(R.string.tipsRegle));

                break;
            case "As":
                CustomAlertDialog.showTips(this,getResources().getString(R.string.tipsBois1));

                break;
        }
    }

    private void clearText(){
        affichageBarbu.setText(R.string.empty);
    }

    /**
     * Because pubBarbu is reset on every call where it is 1, each increment followed by a call
     * gives at most one ad, and none when no ad has finished loading.
     */
    private void pub() {
        if (pubBarbu == 1) {
            if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
                mInterstitialAd.show();
            }
            pubBarbu = 0;
        }
    }
    /**
     * Moves pos forward and wraps it to 0 past the last name; nextJoueur is the player after the
     * current one, wrapping the same way. Example with 3 names: pos 2 becomes 3, which is out of
     * range, so pos becomes 0 and nextJoueur is index 1.
     */
    private void getNextPlayer() {
        pos++;
        if(pos < HomePageActivity.listeDesjoueurs.size()){
            currentJoueur = HomePageActivity.listeDesjoueurs.get(pos);
            if(pos+1 == HomePageActivity.listeDesjoueurs.size()){
                nextJoueur = HomePageActivity.listeDesjoueurs.get(0);
            } else { nextJoueur = HomePageActivity.listeDesjoueurs.get(pos+1); }
        } else { pos=0; currentJoueur = HomePageActivity.listeDesjoueurs.get(pos); nextJoueur = HomePageActivity.listeDesjoueurs.get(pos+1); }
    }
}
