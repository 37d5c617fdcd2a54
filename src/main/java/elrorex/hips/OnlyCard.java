/*
 * Runs a single-deck card draw screen. onCreate builds and shuffles 54 cards, and each suivant tap
 * shows the next card's image and a remaining count. compte tracks the position in cardDeck. After
 * the last card, endDeck shows the end text, and the following tap calls restartthisGame to
 * reshuffle and start over. The pub counter shows an interstitial, if one has loaded, at cards 21
 * and 41 and at each restart.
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

public class OnlyCard extends AppCompatActivity {
    private ArrayList<Card> cardDeck = new ArrayList<>();
    private TextView nbrestant;
    /**
     * compte is the index of the next card to draw, from 0 to 53, then 55 after endDeck. pub is
     * set to 1 just before pub() runs and back to 0 inside it.
     */
    private int compte=0, pub = 0;
    private String val, nomCarte;
    private ImageView image;
    private InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_onlycard);

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.id_interstitiel));
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });

        nbrestant = findViewById(R.id.txtRestantOnly);
        image = findViewById(R.id.imagedeckOnly);

        Typeface family = Typeface.createFromAsset(getAssets(), "fonts/Coves.otf");
        nbrestant.setTypeface(family);

        nbrestant.setText(R.string.reste54);

        createDeck();
    }

    /**
     * Builds 52 cards, 4 suits by 13 ranks. intValue = n + 2 runs from 2 to 14, and n from 9 to 12
     * changes the shown value to Valet, Dame, Roi and As. For example, n = 9 gives number 11 and
     * the value "Valet".
     */
    private void createDeck() {
        for(int i=0; i<4; i++) {
            for(int n=0; n<13; n++) {
                Card card = new Card();
                int intValue = n+2;
                val = String.valueOf(intValue);
                if(i==0) {
                    card.setSymbol("carreau");
                    card.setRedColor(true);
                } else if (i==1) {
                    card.setSymbol("trefle");
                    card.setRedColor(false);
                } else if (i==2) {
                    card.setSymbol("coeur");
                    card.setRedColor(true);
                } else if (i==3) {
                    card.setSymbol("pique");
                    card.setRedColor(false);
                }
                if(n==9){
                    val = "Valet";
                }
                if(n==10){
                    val = "Dame";
                }if(n==11){
                    val = "Roi";
                }if(n==12){
                    val = "As";
                }
                card.setValue(val);
                card.setValeurCarte(intValue);
                cardDeck.add(card);
            }
        }
        // The same joker object is added twice, so the deck holds 54 entries and both entries
        // share one object.
        Card card = new Card("joker","joker", 15,true);
        cardDeck.add(card);
        cardDeck.add(card);

        Collections.shuffle(cardDeck);

    }
    /**
     * Reshuffles the existing 54 cards in place instead of rebuilding them, then uses the restart
     * as an ad chance.
     */
    public void restartthisGame(){
        compte = 0;
        Collections.shuffle(cardDeck);
        nbrestant.setText(R.string.reste54);
        image.setImageResource(R.drawable.rougecarte);
        pub++;
        pub();
    }
    /**
     * Drawable names join the suit and the number, so the queen of hearts becomes "coeur12", which
     * getIdentifier looks up. The counter shows 53 - compte: 53 after the first card and 0 after
     * the last.
     */
    public void suivant(View view){
        // Only reached after endDeck moves compte from 54 to 55, so the tap after the end text
        // restarts the game.
        if (compte==55){
            restartthisGame();

        }else if(compte==20) {
            nomCarte = cardDeck.get(compte).getSymbol();
            nomCarte = nomCarte + cardDeck.get(compte).getValeurCarte();
            image.setImageResource(getResources().getIdentifier(nomCarte, "drawable", getPackageName()));
            nbrestant.setText(getString(R.string.compteur, 53 - compte));
            compte++;
            pub++;
            pub();
        }else if(compte==40){
            nomCarte = cardDeck.get(compte).getSymbol();
            nomCarte = nomCarte + cardDeck.get(compte).getValeurCarte();
            image.setImageResource(getResources().getIdentifier(nomCarte, "drawable", getPackageName()));
            nbrestant.setText(getString(R.string.compteur, 53 - compte));
            compte++;
            pub++;
            pub();
        }else {
            nomCarte = cardDeck.get(compte).getSymbol();
            nomCarte = nomCarte + cardDeck.get(compte).getValeurCarte();
            image.setImageResource(getResources().getIdentifier(nomCarte, "drawable", getPackageName()));
            nbrestant.setText(getString(R.string.compteur, 53 - compte));
            compte++;
            // Drawing index 53 moves compte to 54, and endDeck immediately replaces the count
            // text, which would read 0, with the end text.
            if(compte==54){
                endDeck();
            }
            }



    }
    private void endDeck(){
        nbrestant.setText(R.string.endDeck);
        compte ++;
    }

    /**
     * Fires whenever pub is 1, which every caller sets just before calling. The count resets even
     * when no ad has loaded, so that chance is skipped.
     */
    private void pub() {
        if (pub == 1) {
            if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
                mInterstitialAd.show();
            }
            pub = 0;
        }
    }
}
