/*
 * Runs a card-drawing game round over a shuffled 52-card deck, showing one card per tap with the
 * rule text for its rank and the player whose turn it is. onCreate builds the deck and picks a
 * starting player from the shared player list. Each tap on the next-card button goes through
 * suivantDeath, which advances the turn with getNextPlayer and then draws with carte, marks the
 * end of the deck with endDeck, or resets with restartDeath. The fields compte (cards drawn),
 * newvalue (rank of the last card) and pos (turn index) carry state between these calls, and
 * afficherTipsDC reads newvalue to pick its help text. An interstitial ad is offered through pub
 * when the 24th card is drawn and on each restart.
 */
package elrorex.hips;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

public class DeathCircle extends AppCompatActivity {

    /**
     * Filled once by createDeck with 52 cards; later rounds only reshuffle it, so calling
     * createDeck again would append a second set of 52.
     */
    private ArrayList<Card> cardDeck = new ArrayList<>();
    private TextView nbrestant,affichage,title, txtMac;
    private ImageView image;
    private String val;
    private String nomCarte;
    /**
     * Count of cards drawn so far and also the index of the next card in cardDeck; it is pushed to
     * 53 after the last card so the following tap restarts.
     */
    private int compte = 0;
    /**
     * Rank from 2 to 14 of the card on screen; it is 0 before the first draw and after a restart,
     * and then afficherTipsDC shows nothing.
     */
    private int newvalue = 0;
    /**
     * Pending ad trigger; pub() acts only when it equals 1 and then resets it to 0.
     */
    private int pub = 0;
    private int pos = 0;
    private String nextJoueur = "", currentJoueur = "";
    /**
     * Name of the player who last drew a rank-11 card, cleared on restart.
     */
    private String mac = "";
    private InterstitialAd mInterstitialAd;
    private Random RANDOM = new Random();
    private AlphaAnimation animBouton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_death_circle);

        // Display Ad
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.id_interstitiel));
        // The ad is requested up front so it can be loaded by the time pub() checks isLoaded; the
        // listener requests a fresh one after each close so the next trigger can show it.
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        mInterstitialAd.setAdListener(new AdListener() {@Override public void onAdClosed(){mInterstitialAd.loadAd(new AdRequest.Builder().build());}
            public void onAdFailedToLoad(int errorCode) {System.out.println("TAG error" + errorCode);}});

        nbrestant= findViewById(R.id.txtRestantDC);
        image = findViewById(R.id.imagedeckDC);
        affichage = findViewById(R.id.affichageTxtDC);
        title = findViewById(R.id.txtDC);
        txtMac = findViewById(R.id.txtMac);

        // The counter starts at the full 52 before any draw; after that carte shows 51-compte.
        nbrestant.setText(getString(R.string.compteur,52));

        Typeface typeface = Typeface.createFromAsset(getAssets(),"fonts/Coves.otf");
        affichage.setTypeface(typeface);
        title.setTypeface(typeface);
        nbrestant.setTypeface(typeface);
        txtMac.setTypeface(typeface);

        animBouton= new AlphaAnimation(0.0F, 1.0F);
        animBouton.setDuration(500);

        // The shared player list is shuffled in place and index 0 becomes current, but
        // suivantDeath advances the turn before drawing, so the first card goes to the player at
        // index 1.
        Collections.shuffle(HomePageActivity.listeDesjoueurs);
        currentJoueur = HomePageActivity.listeDesjoueurs.get(pos);
        affichage.setText(getResources().getString(R.string.starter));

        createDeck();
    }



    /* fonction de création du paquet de carte */
    public void createDeck(){
        // Builds 4 suits of 13 cards: r runs 2 to 14 and is the numeric rank used for rules and
        // image names, while val is the displayed text, replaced by a face name from j = 9 on; for
        // example j = 9 gives r = 11 and "Valet", and j = 12 gives r = 14 and "As".
        for (int i = 0; i < 4; i++){
            for (int j = 0; j< 13;j++) {
                Card c = new Card();
                int r = j + 2;
                val = String.valueOf(r);

                if (i == 0) {
                    c.setSymbol("carreau");
                    c.setRedColor(true);
                }
                else if (i == 1) {
                    c.setSymbol("pique");
                    c.setRedColor(false);
                }
                else if (i == 2) {
                    c.setSymbol("coeur");
                    c.setRedColor(true);
                }
                else if (i == 3) {
                    c.setSymbol("trefle");
                    c.setRedColor(false);
                }

                if (j == 9) {
                    val = "Valet";
                }
                if (j == 10) {
                    val = "Dame";
                }
                if (j == 11) {
                    val = "Roi";
                }
                if (j == 12) {
                    val = "As";
                }

                c.setValue(val);
                c.setValeurCarte(r);
                cardDeck.add(c);
            }
        }
        Collections.shuffle(cardDeck);
    }

    /* Fonction de relancement du jeu*/
    public void restartDeath(){
        // Resets the round in place: compte back to 0 so carte starts again at index 0, newvalue
        // to 0 so no tip is offered until the next draw, and the recorded rank-11 player cleared.
        compte = 0;
        newvalue = 0;
        mac = "";
        txtMac.setText("");

        Collections.shuffle(HomePageActivity.listeDesjoueurs);
        // Unlike onCreate, the starting index is random here; the next tap still moves one step
        // past it before drawing.
        pos = RANDOM.nextInt(HomePageActivity.listeDesjoueurs.size());
        currentJoueur = HomePageActivity.listeDesjoueurs.get(pos);

        // Reshuffles the same 52 cards instead of building a new deck.
        Collections.shuffle(cardDeck);
        nbrestant.setText(getString(R.string.compteur,52));
        image.setImageResource(R.drawable.bleucarte);

        affichage.setText(R.string.again);

        // Raising pub to 1 makes the pub() call below show an ad if one is loaded.
        pub = pub+1;
        pub();
    }

    /* Fonction d'affichage de la carte*/
    private void carte(){

        // Builds the drawable name from suit and numeric rank, for example "coeur" with rank 12
        // gives "coeur12"; getIdentifier returns 0 when no drawable has that name.
        nomCarte = cardDeck.get(compte).getSymbol();
        nomCarte = nomCarte + cardDeck.get(compte).getValeurCarte();

        int res = getResources().getIdentifier(nomCarte, "drawable" ,getPackageName());
        image.setImageResource(res);
        // compte is read before the increment at the end of this method, so the first card (compte
        // 0) shows 51 remaining and the last (compte 51) shows 0.
        nbrestant.setText(getString(R.string.compteur,51-compte));
        newvalue = cardDeck.get(compte).getValeurCarte();

        clearText();
        if(newvalue == 2){
            title.setText(R.string.titleDc2);
            affichage.setText(getString(R.string.machinDistri1, currentJoueur));
        }
        else if(newvalue == 3){
            title.setText(R.string.titleDc3);
            affichage.setText(getString(R.string.machinBoit1, currentJoueur));
        }
        else if(newvalue == 4){
            title.setText(R.string.titleDc4);
            affichage.setText(R.string.lesdames);
        }
        else if(newvalue == 5){
            title.setText(R.string.titleDc5);
            affichage.setText(getString(R.string.Dc5, currentJoueur));
        }
        else if(newvalue == 6){
            title.setText(R.string.titleDc6);
            affichage.setText(R.string.leshommes);
        }
        else if(newvalue == 7){
            title.setText(R.string.titleDc7);
            affichage.setText(getString(R.string.Dc7, currentJoueur));
        }
        else if(newvalue == 8){
            title.setText(R.string.titleDc8);
            affichage.setText(getString(R.string.Dc8, currentJoueur));
        }
        else if(newvalue == 9){
            title.setText(R.string.titleDc9);
            affichage.setText(getString(R.string.jeuRime, currentJoueur));
        }

        else if(newvalue == 10){
            title.setText(R.string.titleDc10);
            affichage.setText(getString(R.string.Dc10, currentJoueur, currentJoueur));
        }

        else if(newvalue == 11){
            // A rank-11 card records the current player, whose name stays in txtMac until another
            // rank-11 card or a restart replaces it.
            mac = currentJoueur;
            txtMac.setText(getString(R.string.mac, mac));
            title.setText(R.string.titleDcVal);
            affichage.setText(getString(R.string.DcVal, currentJoueur, currentJoueur));
        }

        else if(newvalue == 12){
            title.setText(R.string.titleDcDam);
            affichage.setText(getString(R.string.DcDam, currentJoueur));
        }

        else if(newvalue == 13){
            title.setText(R.string.titleDcRoi);
            affichage.setText(getString(R.string.DcRoi, currentJoueur));
        }
        else if(newvalue == 14){
            title.setText(R.string.titleDcAs);
            affichage.setText(getString(R.string.culsec, currentJoueur));
        }

        // Advancing only after the card is shown keeps compte equal to the number of cards drawn.
        compte= compte+1;
    }

    /*fonction 'carte suivante' */
    public void suivantDeath(View v) {
        // The turn advances before any branch, so every tap, including the restart tap, moves to
        // the next player.
        getNextPlayer();

        // compte reaches 53 only after endDeck has run on the last card, so this tap restarts
        // instead of drawing.
        if (compte == 53) {
            restartDeath();
        }

        else if (compte == 23){

        // At compte 23 the 24th card is drawn and pub is raised so an ad is offered mid-deck; the
        // end check is not needed here because compte becomes 24.
        carte();
        pub = pub+1;
        pub();
    }

        else { carte();
            // carte has just raised compte, so 52 means the 52nd card was drawn and endDeck then
            // moves it to 53.
            if (compte == 52) {
                endDeck();
            }
        }
    }


    /*fonction de création du texte de fin*/
    public void endDeck(){
        // Replaces the remaining count with the end message and sets compte from 52 to 53, the
        // value suivantDeath uses to trigger restartDeath on the next tap.
        nbrestant.setText(R.string.endDeck);
        compte = compte+1;
    }

    /*fonction de réinitialisation du texte*/
    public void clearText(){
        title.setText("");
        affichage.setText(R.string.empty);
    }

    /*fonction d'affichage de la pub*/
    public void pub(){
        // Shows the interstitial only when the counter is exactly 1 and the ad has finished
        // loading; the counter returns to 0 either way, so an ad that isn't ready is skipped
        // rather than shown later.
        if (pub ==1) {
            if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
                mInterstitialAd.show();
        }
        pub=0;}
    }

    public void afficherTipsDC(View view){
        // Picks help text for the rank last drawn; with newvalue 0 no branch matches and no dialog
        // opens, and ranks 4 and 6 share the same tip.
        if(newvalue == 2){
            CustomAlertDialog.showTips(DeathCircle.this, getResources().getString(R.string.tipsDonnerGorgee));
        }
        else if(newvalue == 3){
            CustomAlertDialog.showTips(DeathCircle.this, getResources().getString(R.string.tipsBois1));
        }
        else if(newvalue == 4){
            CustomAlertDialog.showTips(DeathCircle.this, getResources().getString(R.string.tipsAsex));
        }
        else if(newvalue == 5){
            CustomAlertDialog.showTips(DeathCircle.this, getResources().getString(R.string.tipsDc5));
        }
        else if(newvalue == 6){
            CustomAlertDialog.showTips(DeathCircle.this, getResources().getString(R.string.tipsAsex));
        }
        else if(newvalue == 7){
            CustomAlertDialog.showTips(DeathCircle.this, getResources().getString(R.string.tipsHoldUp));
        }
        else if(newvalue == 8){
            CustomAlertDialog.showTips(DeathCircle.this, getResources().getString(R.string.noTips));
        }
        else if(newvalue == 9){
            CustomAlertDialog.showTips(DeathCircle.this, getResources().getString(R.string.tipsRime));
        }

        else if(newvalue == 10){
            CustomAlertDialog.showTips(DeathCircle.this, getResources().getString(R.string.tipsBenicite));
        }

        else if(newvalue == 11){

            CustomAlertDialog.showTips(DeathCircle.this, getResources().getString(R.string.tipsMac));
        }

        else if(newvalue == 12){
            CustomAlertDialog.showTips(DeathCircle.this, getResources().getString(R.string.tipsChanson));
        }

        else if(newvalue == 13){
            CustomAlertDialog.showTips(DeathCircle.this, getResources().getString(R.string.noTips));
        }
        else if(newvalue == 14){
            CustomAlertDialog.showTips(DeathCircle.this, getResources().getString(R.string.tipsCulSec));
        }
    }

    private void getNextPlayer(){
            // Moves pos one step and sets currentJoueur and the following player nextJoueur, both
            // wrapping from the last index back to 0.
            pos++;
            if(pos < HomePageActivity.listeDesjoueurs.size()){
                currentJoueur= HomePageActivity.listeDesjoueurs.get(pos);
                if((pos+1) == HomePageActivity.listeDesjoueurs.size()){
                     nextJoueur = HomePageActivity.listeDesjoueurs.get(0);
                }
                else {
                    nextJoueur = HomePageActivity.listeDesjoueurs.get(pos + 1);
                }
            }
            else{
                pos = 0;
                currentJoueur = HomePageActivity.listeDesjoueurs.get(pos);
                // This branch reads index 1, so the list must hold at least two players when the
                // turn wraps.
                nextJoueur = HomePageActivity.listeDesjoueurs.get(pos + 1);
            }
    }
}
