/*
 * Runs a three-dice drinking round. Each tap on the roll button draws three values from 1 to 6,
 * moves the turn to the next name in the shared player list on HomePageActivity, and spins the
 * dice images. When the spin ends, the dice faces are swapped in and the sum picks a title and a
 * message for the current player. The last sum stays in a field so the tips button can show the
 * matching rule, and a roll counter paces the interstitial ad.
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

public class Picole extends AppCompatActivity {
    /**
     * Single generator shared by the dice rolls and the starting seat choice.
     */
    private Random RANDOM = new Random();
    private AlphaAnimation animBouton;
    private ImageView de1;
    private ImageView de2;
    private ImageView de3;
    private TextView titPicole;
    private TextView affichagePicole;
    private Animation rotation;
    private InterstitialAd mInterstitialAd;
    /**
     * Counts rolls since the last ad check; pub() resets it at 20.
     */
    private int pub = 0;
    private int val1 = 0;
    private int val2 = 0;
    private int val3 = 0;
    private int difference = 0;
    /**
     * Sum of the three dice: 3 to 18 after a roll and 0 before the first, so showTipsPico shows
     * nothing until a roll happens.
     */
    private int total = 0;
    /**
     * Index of the current player in the shared list; getNextPlayer wraps it back to 0 past the
     * end.
     */
    private int pos = 0;
    private String currentJoueur = "";
    private String nextJoueur = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before content is added, so this runs ahead of
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_picole);

        //Pub
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.id_interstitiel));
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        // A closed ad triggers a fresh request, so the next show() at twenty rolls can have one
        // ready; a failed load only prints the error code.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Code to be executed when the interstitial ad is closed.
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }

            @Override
            public void onAdFailedToLoad(int i) {
                System.out.println("TAG error" + i);
            }
        });

        animBouton = new AlphaAnimation(0, 1);
        animBouton.setDuration(500);

        de1 = findViewById(R.id.dice1Pico);
        de2 = findViewById(R.id.dice2Pico);
        de3 = findViewById(R.id.dice3Pico);
        titPicole = findViewById(R.id.titlePico);
        affichagePicole = findViewById(R.id.affichagePicole);

        // The dice show faces 1, 2 and 3 until the first roll.
        de1.setImageResource(R.drawable.de_1);
        de2.setImageResource(R.drawable.de_2);
        de3.setImageResource(R.drawable.de_3);

        Typeface typeFace = Typeface.createFromAsset(getAssets(), "fonts/Coves.otf");

        affichagePicole.setTypeface(typeFace);
        titPicole.setTypeface(typeFace);

        // The seat is drawn before the shuffle, so the starting name is whatever lands at that
        // index in the shuffled order. An empty list makes nextInt throw here.
        pos = RANDOM.nextInt(HomePageActivity.listeDesjoueurs.size());

        Collections.shuffle(HomePageActivity.listeDesjoueurs);

        currentJoueur = HomePageActivity.listeDesjoueurs.get(pos);
        affichagePicole.setText(getResources().getString(R.string.starter));
    }

    public void rollPicole(View v) {
        // Values are drawn before the animation starts so the listener can read them when it ends.
        val1 = randomdice();
        val2 = randomdice();
        val3 = randomdice();
        total = val1 + val2 + val3;
        getNextPlayer();
        rotatedices();

        // A new listener goes on the freshly loaded animation on every roll.
        rotation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
                clearText();
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Drawables are looked up by name, so each value from 1 to 6 needs a matching
                // de_<n> drawable in the package.
                de1.setImageResource(getResources().getIdentifier("de_" + val1, "drawable", "elrorex.hips"));
                de2.setImageResource(getResources().getIdentifier("de_" + val2, "drawable", "elrorex.hips"));
                de3.setImageResource(getResources().getIdentifier("de_" + val3, "drawable", "elrorex.hips"));

                // Sums 3, 10 and 18 are checked first. The two ranges below cover every other sum
                // from 4 to 17, so every possible roll sets both texts.
                if (total == 3) {
                    affichagePicole.setText(getString(R.string.boisculsec, currentJoueur));
                    titPicole.setText(getString(R.string.trpile1Pico));
                } else if (total == 10) {
                    affichagePicole.setText(getString(R.string.winjoker, currentJoueur));
                    titPicole.setText(getString(R.string.titwinjoker));
                } else if (total == 18) {
                    affichagePicole.setText(getString(R.string.districulsec, currentJoueur));
                    titPicole.setText(getString(R.string.triple6Pico));
                } else if (total > 3 && total < 10) {
                    // The drink count is the distance below 10. For example, 2+3+2=7 gives 3, and
                    // a distance of 1 uses the singular string.
                    difference = 10 - total;
                    if (difference == 1)
                        affichagePicole.setText(getString(R.string.machinBoit1, currentJoueur));
                    else affichagePicole.setText(getString(R.string.machinBoitX, currentJoueur, difference));
                    titPicole.setText(getString(R.string.titinf10));
                } else if (total > 10 && total < 18) {
                    // The drinks to hand out are the distance above 10. For example, 6+5+3=14
                    // gives 4.
                    difference = total - 10;
                    if (difference == 1)
                        affichagePicole.setText(getString(R.string.machinDistri1, currentJoueur));
                    else affichagePicole.setText(getString(R.string.machinDistriX, currentJoueur, difference));
                    titPicole.setText(getString(R.string.titsup10));
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        //Pub
        pub++;
        pub();
    }

    /**
     * Advances the turn by one seat and restarts at 0 once pos passes the last index. With three
     * players, pos 2 gives current index 2 and next index 0, then pos 3 resets to current index 0
     * and next index 1.
     */
    private void getNextPlayer() {
        pos++;
        if (pos < HomePageActivity.listeDesjoueurs.size()) {
            currentJoueur = HomePageActivity.listeDesjoueurs.get(pos);
            if ((pos + 1) == HomePageActivity.listeDesjoueurs.size()) {
                nextJoueur = HomePageActivity.listeDesjoueurs.get(0);
            } else nextJoueur = HomePageActivity.listeDesjoueurs.get(pos + 1);
        } else {
            pos = 0;
            currentJoueur = HomePageActivity.listeDesjoueurs.get(pos);
            nextJoueur = HomePageActivity.listeDesjoueurs.get(pos + 1);
        }
    }

    private int randomdice() {
        // nextInt(6) yields 0 to 5, shifted to a die face of 1 to 6.
        return RANDOM.nextInt(6) + 1;
    }

    private void clearText() {
        affichagePicole.setText(R.string.empty);
        titPicole.setText(R.string.empty);
    }

    private void rotatedices() {
        // One animation instance is shared by all three dice, so the single listener attached to
        // it drives the result display for the whole roll.
        rotation = AnimationUtils.loadAnimation(this, R.anim.animationdes);
        de1.startAnimation(rotation);
        de2.startAnimation(rotation);
        de3.startAnimation(rotation);
    }

    /**
     * Picks the tip from the same sum bands as the roll result, using the last roll's total.
     */
    public void showTipsPico(View view) {
        if (total == 3) {
            CustomAlertDialog.showTips(this, getResources().getString(R.string.tipsCulSec));
        } else if (total == 10) {
            CustomAlertDialog.showTips(this, getResources().getString(R.string.tipsPico5));
        } else if (total == 18) {
            CustomAlertDialog.showTips(this, getResources().getString(R.string.tipsPico3));
        } else if (total > 3 && total < 10) {
            CustomAlertDialog.showTips(this, getResources().getString(R.string.tipsBoireGorgée));
        } else if (total > 10 && total < 18) {
            CustomAlertDialog.showTips(this, getResources().getString(R.string.tipsDonnerGorgee));
        }
    }

    private void pub() {
        // Every twentieth roll tries to show the ad. The counter resets even when no ad is loaded,
        // so a missed ad waits another twenty rolls.
        if (pub == 20) {
            if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
                mInterstitialAd.show();
            }
            pub = 0;
        }
    }

}
