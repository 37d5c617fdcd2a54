/*
 * Runs a dice game: each tap rolls a six-sided die, spins the die image, moves the turn to the
 * next player in the shared list and, when the spin ends, shows the face and the rule text for
 * that value. rollDede drives the sequence, keeping the rolled value and its drawable id in fields
 * so the animation listener can read them when it fires. An interstitial ad is offered once every
 * 20 rolls through pub().
 */
package elrorex.hips;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Collections;
import java.util.Random;

public class DedeMortel extends AppCompatActivity {

    private ImageView dice;
    private TextView detailsDD;
    private InterstitialAd mInterstitialAd;
    private AlphaAnimation animBouton;
    private Random RANDOM = new Random();
    private int pub = 0;
    /**
     * res is the drawable id of the rolled face and value the face from 1 to 6; both are written
     * at the start of rollDede and read later by the animation-end callback.
     */
    private int res=0,value = 0;
    private int pos = 0;
    private String currentJoueur = "";
    private Animation rotation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_dede_mortel);

        detailsDD = findViewById(R.id.detailsDD);
        dice = findViewById(R.id.diceDD);

        // Display Ad
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.id_interstitiel));
        // Loaded in advance, and reloaded after each close, so pub() can find a ready ad.
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        mInterstitialAd.setAdListener(new AdListener() {@Override public void onAdClosed(){mInterstitialAd.loadAd(new AdRequest.Builder().build());}
        public void onAdFailedToLoad(int errorCode) {System.out.println("TAG error" + errorCode);}});

        animBouton= new AlphaAnimation(0.0F, 1.0F);
        animBouton.setDuration(500);

        dice.setImageResource(R.drawable.de_6);

        Typeface typeface = Typeface.createFromAsset(getAssets(),"fonts/Coves.otf");
        detailsDD.setTypeface(typeface);

        Collections.shuffle(HomePageActivity.listeDesjoueurs);
        // After the in-place shuffle index 0 is current, but rollDede advances the turn first, so
        // the first roll goes to the player at index 1 when there are two or more.
        currentJoueur = HomePageActivity.listeDesjoueurs.get(pos);
        detailsDD.setText(getResources().getString(R.string.starter));
    }

    public void rollDede(View view) {
        value = randomDiceValue();
        // Face images are found by name, so value 4 resolves the drawable "de_4" in this package.
        res = getResources().getIdentifier("de_"+value,"drawable","elrorex.hips");

        // rotatedices creates a new Animation on every roll, so the listener below has to be
        // attached afterwards to land on the animation that is running.
        rotatedices();
        getNextPlayer();

        rotation.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation a) {
                clearText();
            }

            public void onAnimationRepeat(Animation a) {
            }
            public void onAnimationEnd(Animation a) {
                // Face and rule appear only when the spin ends; values 4 to 6 reuse one string
                // with 1, 2 or 3 as its count argument.
                dice.setImageResource(res);
                if(value == 1){detailsDD.setText(getString(R.string.machinBoit1, currentJoueur));}
                else if(value == 2){detailsDD.setText(getString(R.string.machinBoitX, currentJoueur,2 ));}
                else if(value == 3){detailsDD.setText(getString(R.string.tournée));}
                else if(value == 4){detailsDD.setText(getString(R.string.machinDistriX, currentJoueur,1));}
                else if(value == 5){detailsDD.setText(getString(R.string.machinDistriX, currentJoueur,2));}
                else if(value == 6){detailsDD.setText(getString(R.string.machinDistriX, currentJoueur,3));}
            }

        });

        pub = pub+1;
        pub();
    }


    /*génère des valeurs randoms pour le dé à 6 faces*/
    private int randomDiceValue(){
        // nextInt(6) yields 0 to 5, so adding 1 gives a face from 1 to 6.
        return RANDOM.nextInt(6) + 1;
    }

    private void clearText(){detailsDD.setText(R.string.empty);}

    public void pub(){
        // Reaching 20 offers an ad every 20th roll; the counter resets even when no ad was loaded,
        // so that turn's ad is skipped.
        if (pub ==20) {
            if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
                mInterstitialAd.show();
            }
            pub=0;}
    }

    public void rotatedices(){
        rotation = AnimationUtils.loadAnimation(this, R.anim.animationdes);
        dice.startAnimation(rotation);
    }

    private void getNextPlayer(){
        // Single-step wrap: with three players pos goes 1, 2, then back to 0.
        pos++;
        if(pos < HomePageActivity.listeDesjoueurs.size()){
            currentJoueur= HomePageActivity.listeDesjoueurs.get(pos);
        }
        else{
            pos = 0;
            currentJoueur = HomePageActivity.listeDesjoueurs.get(pos);
        }
    }
}
