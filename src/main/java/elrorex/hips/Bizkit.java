/*
 * Runs a two-dice game screen: each roll draws two values, spins both dice, passes the turn to the
 * next player in the shared player list, and, when the spin ends, shows a title and message chosen
 * from whether the roll is a double, its total, whether it contains a 3, the hard-mode flag and
 * whether a player is in prison. onCreate prepares the interstitial, views and fonts, shuffles the
 * player list and opens the mode dialog. rollBizkit and afficherTipsBizkit share the last roll's
 * fields, so the tip always matches the most recent roll. A roll counter makes pub() try an
 * interstitial every 15 rolls.
 */
package elrorex.hips;

import android.app.Dialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Collections;
import java.util.Random;

public class Bizkit extends AppCompatActivity {

    private TextView title;
    private ImageView img;
    private TextView affichage;
    private TextView txtPrison;
    private ImageView de1;
    private ImageView de2;
    private Animation rotation;
    private AlphaAnimation animBouton;
    /**
     * Supplies both dice; one generator per activity instance.
     */
    private Random RANDOM = new Random();
    /**
     * Counts rolls since the last interstitial attempt; pub() resets it when it reaches 15.
     */
    private int pub = 0;
    /**
     * Static, so the chosen mode is shared by every instance and outlives this screen; it is false
     * until a dialog button sets it.
     */
    public static boolean hardMode;
    private InterstitialAd mInterstitialAd;

    /**
     * Drawable ids for the faces to show once the spin ends; they are computed before the
     * animation starts so the listener only has to apply them.
     */
    private int res1 = 0;
    private int res2 = 0;
    /**
     * Last rolled dice and their sum, read by both onAnimationEnd and afficherTipsBizkit. Before
     * any roll both dice are 0, which afficherTipsBizkit treats as a double with total 0, so no
     * tip matches.
     */
    private int value1 = 0;
    private int value2 = 0;
    private int total = 0;
    /**
     * Two-step toggle for the hard-mode 1+5 outcome: 0 means the next such roll shows the opening
     * message, 1 means it shows the closing one.
     */
    private int ouinon = 0;
    /**
     * Index into HomePageActivity.listeDesjoueurs of the player whose turn it is; getNextPlayer
     * advances and wraps it.
     */
    private int pos = 0;
    private String nextJoueur = "";
    private String currentJoueur = "";
    /**
     * Name of the player in prison, or empty when there is none; in this file only a non-double
     * total of 3 assigns it, and nothing here clears it.
     */
    private String prisonnier = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView or Android throws; the flags then
        // hide the status bar.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_bizkit);

        //Ajout de la pub
        mInterstitialAd = new InterstitialAd(this);
        // Loaded once here and reloaded after each close, so pub() can show an ad that is already
        // loaded instead of waiting for one.
        mInterstitialAd.setAdUnitId(getString(R.string.id_interstitiel));
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        mInterstitialAd.setAdListener(new AdListener(){

            @Override
            public void onAdClosed() {
                /** on relance le chargement */
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }

            @Override
            public void onAdFailedToLoad(int i) {
                // A failed load is only printed with its error code; no reload is requested here.
                System.out.println("TAG error"+i);
            }
        });

        animBouton = new AlphaAnimation(0f,1f);
        animBouton.setDuration(500);

        // One Animation object drives both dice, so the single listener set in rollBizkit serves
        // both.
        rotation = AnimationUtils.loadAnimation(this, R.anim.animationdes);

        de1  = findViewById(R.id.dé1);

        de2 = findViewById(R.id.dé2);

        affichage = findViewById(R.id.affichageBiz);

        title = findViewById(R.id.txtBizkit);

        txtPrison = findViewById(R.id.txtPrison);

        // Faces shown before the first roll.
        de1.setImageResource(R.drawable.de_3);

        de2.setImageResource(R.drawable.de_4);

        img = findViewById(R.id.infoBizkit);

        Typeface police = Typeface.createFromAsset(getAssets(), "fonts/Coves.otf");

        affichage.setTypeface(police);
        title.setTypeface(police);
        txtPrison.setTypeface(police);

        // Shuffles the shared player list in place, so any other reader of that list sees the new
        // order; get(pos) then needs at least one player.
        Collections.shuffle(HomePageActivity.listeDesjoueurs);
        currentJoueur = HomePageActivity.listeDesjoueurs.get(pos);
        affichage.setText(getResources().getString(R.string.starter));

        // Opens the mode dialog over the game; rolls made before a button is pressed use whatever
        // value hardMode already held.
        hardMode();

    }

    /**
     * Handles one roll: draws both values, starts the spin, moves the turn on, refreshes the
     * prison line, then installs a listener that writes the outcome when the spin ends. The values
     * are stored at once, so a tip asked for during the spin already describes this roll. Each
     * call also counts toward the interstitial.
     */
    public void rollBizkit(final View view) {

        value1 = randomDiceValue();
        value2 = randomDiceValue();
        total = value1 + value2;

        // Builds the names de_1 to de_6. getIdentifier returns 0 when no drawable has that name,
        // so these drawables must exist in package elrorex.hips.
        res1 = getResources().getIdentifier("de_" + value1, "drawable", "elrorex.hips");
        res2 = getResources().getIdentifier("de_" + value2, "drawable", "elrorex.hips");

        rotatedices();
        // The turn advances before the outcome is written, so messages name the advanced player.
        // With [A, B, C] after the shuffle, the first roll names B with next C, the second C with
        // next A, the third A with next B.
        getNextPlayer();

        // Shows the prisoner carried over from earlier rolls; a total of 3 in this roll updates
        // the line again when the spin ends.
        if(prisonnier.equals("")){
            txtPrison.setText("");
        }
        else{
            txtPrison.setText(getString(R.string.enprison,prisonnier));
        }

        // The listener is replaced on every roll, so its callbacks read the values of the latest
        // roll.
        rotation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
                // Blanks the previous outcome while the dice spin.
                clearText();
            }

            @Override
            public void onAnimationEnd(Animation animation) {


                de1.setImageResource(res1);
                de2.setImageResource(res2);
                // img is made visible each time and most branches hide it; it stays shown for a
                // double five, total 3, total 7, a non-double 10, and hard-mode non-double 4, 5, 6
                // and 8.
                img.setVisibility(View.VISIBLE);
                // A double can only total 2, 4, 6, 8, 10 or 12, and each total has its own block,
                // so exactly one block runs.
                if (value1 == value2) {
                    if ((total == 2)) {
                        img.setVisibility(View.INVISIBLE);
                        title.setText(R.string.doubleX);
                        affichage.setText(getString(R.string.machinDistri1, currentJoueur));
                    }
                    if ((total == 4)) {
                        img.setVisibility(View.INVISIBLE);
                        title.setText(R.string.doubleX);
                        affichage.setText(getString(R.string.machinDistriX, currentJoueur, 2));
                    }
                    if ((total == 6)) {
                        img.setVisibility(View.INVISIBLE);
                        title.setText(R.string.doubleX);
                        // The modes differ only when someone is in prison: the prisoner's count is
                        // 2 in normal mode and 4 in hard mode, e.g. hard mode with prisoner P
                        // gives distriPrison(current, 3, P, 4).
                        if (!hardMode) {
                            if (prisonnier.equals("")) {
                                affichage.setText(getString(R.string.machinDistriX, currentJoueur, 3));
                            } else {
                                affichage.setText(getString(R.string.distriPrison, currentJoueur, 3, prisonnier, 2));

                            }
                        } else {
                            if (prisonnier.equals("")) {
                                affichage.setText(getString(R.string.machinDistriX, currentJoueur, 3));

                            } else {
                                affichage.setText(getString(R.string.distriPrison, currentJoueur, 3, prisonnier, 4));

                            }
                        }
                    }
                    // Normal mode hands out 4 through machinDistriX; hard mode replaces both the
                    // title and the text.
                    if ((total == 8)) {
                        img.setVisibility(View.INVISIBLE);
                        if (!hardMode) {
                            title.setText(R.string.doubleX);
                            affichage.setText(getString(R.string.machinDistriX, currentJoueur, 4));
                        } else {
                            title.setText(R.string.doubleTourne);
                            affichage.setText(getString(R.string.trounee4, currentJoueur));
                        }
                    }
                    // The only double that leaves img visible.
                    if ((total == 10)) {
                        title.setText(R.string.doubleX);
                        if (!hardMode) {
                            affichage.setText(getString(R.string.machinDouble5, currentJoueur, 5));
                        } else {
                            affichage.setText(getString(R.string.HMdouble5, currentJoueur));
                        }
                    }
                    if ((total == 12)) {
                        img.setVisibility(View.INVISIBLE);
                        title.setText(R.string.doubleX);
                        affichage.setText(getString(R.string.machinDistriX, currentJoueur, 6));
                    }
                } else if (value1 != value2) {
                    {
                        // Only 1+2 makes a non-double 3; the roller becomes the prisoner,
                        // replacing any earlier one, and the prison line updates right away
                        // instead of on the next roll.
                        if ((total == 3)) {
                            prisonnier = currentJoueur;
                            txtPrison.setText(getString(R.string.enprison, prisonnier));
                            title.setText(R.string.pris);
                            affichage.setText(getString(R.string.NmenPris, prisonnier));
                        }
                        // A non-double 4 can only be 1+3, so it always holds a 3, and only the
                        // presence of a prisoner changes the text.
                        if ((total == 4)) {
                            if (!hardMode) {
                                img.setVisibility(View.INVISIBLE);
                                if (prisonnier.equals("")) {
                                    title.setText(R.string.noLuck);
                                    affichage.setText(getString(R.string.NoPrison, currentJoueur));
                                } else {
                                    title.setText(R.string.un3);
                                    affichage.setText(getString(R.string.assoif1, currentJoueur, prisonnier, currentJoueur));
                                }
                            } else {
                                title.setText(R.string.HMrime);
                                if (prisonnier.equals("")) {
                                    affichage.setText(getString(R.string.jeuRime, currentJoueur));
                                } else {
                                    affichage.setText(getString(R.string.jeuRimePris, currentJoueur, prisonnier));
                                }
                            }
                        }
                        // A non-double 5 is 1+4 or 2+3, and only 2+3 holds a 3. In normal mode the
                        // prisoner text appears only for 2+3 while someone is in prison; every
                        // other case uses trinque with the current and next player.
                        if ((total == 5)) {
                            if (!hardMode) {
                                img.setVisibility(View.INVISIBLE);
                                if (value1 == 3 || value2 == 3) {
                                    if (prisonnier.equals("")) {
                                        title.setText(R.string.trinquez);
                                        affichage.setText(getString(R.string.trinque, currentJoueur, nextJoueur));
                                    } else {
                                        title.setText(R.string.un3);
                                        affichage.setText(getString(R.string.trinquePris, currentJoueur, prisonnier, currentJoueur));
                                    }
                                } else {
                                    title.setText(R.string.trinquez);
                                    affichage.setText(getString(R.string.trinque, currentJoueur, nextJoueur));
                                }
                            } else {
                                // Hard mode: 1+4 gives the freeze message and 2+3 gives the rule
                                // message.
                                if (value1 != 3 && value2 != 3) {
                                    title.setText(R.string.HMfreeze);
                                    affichage.setText(getString(R.string.gainFreeze, currentJoueur));

                                } else {
                                    title.setText(R.string.HMRegle);
                                    if (prisonnier.equals("")) {
                                        affichage.setText(getString(R.string.creerRegle, currentJoueur));
                                    } else {
                                        // Overrides the HMRegle title set just above when a
                                        // prisoner exists.
                                        title.setText(R.string.un3);
                                        affichage.setText(getString(R.string.HMcreerRegle, currentJoueur, prisonnier));
                                    }
                                }
                            }
                        }
                        // A non-double 6 is 1+5 or 2+4, so in hard mode exactly one of the two
                        // checks below matches: 2+4 gives the anecdote message and 1+5 advances
                        // the ouinon toggle.
                        if ((total == 6)) {
                            if (!hardMode) {
                                img.setVisibility(View.INVISIBLE);
                                title.setText(R.string.noLuck);
                                affichage.setText(getString(R.string.nothing, nextJoueur));
                            } else {
                                if ((value1 == 4) || (value2 == 4)) {
                                    title.setText(R.string.HManec);
                                    affichage.setText(getString(R.string.raconteAnec, currentJoueur));
                                }
                                if ((value1 == 5) || (value2 == 5)) {
                                    title.setText(R.string.HMnioui);
                                    // Example: the first 1+5 shows niouinon and sets ouinon to 1;
                                    // the next 1+5, whoever rolls it, shows finouinon and resets
                                    // it to 0.
                                    if (ouinon == 0) {
                                        affichage.setText(R.string.niouinon);
                                        ouinon = 1;
                                    } else {
                                        affichage.setText(getString(R.string.finouinon, currentJoueur, currentJoueur));
                                        ouinon = 0;
                                    }
                                }
                            }
                        }

                        // A non-double 7 is 1+6, 2+5 or 3+4; only 3+4 with a prisoner changes the
                        // text, and each mode then uses its own prisoner string.
                        if ((total == 7)) {
                            title.setText(R.string.septBizkit);

                            if ((value1 == 3) || (value2 == 3)) {
                                if (!hardMode) {
                                    if (prisonnier.equals("")) {
                                        affichage.setText(getString(R.string.lanceBiz, currentJoueur));
                                    } else {
                                        affichage.setText(getString(R.string.NMlanceBizPris, currentJoueur, prisonnier));
                                    }
                                } else {
                                    if (prisonnier.equals("")) {
                                        affichage.setText(getString(R.string.lanceBiz, currentJoueur));
                                    } else {
                                        affichage.setText(getString(R.string.HMlanceBizPris, currentJoueur, prisonnier));
                                    }
                                }
                            } else {
                                affichage.setText(getString(R.string.lanceBiz, currentJoueur));
                            }
                        }

                        // A non-double 8 is 2+6 or 3+5. Normal mode names the next player unless
                        // 3+5 is rolled while someone is in prison; hard mode uses tourneeDistri
                        // or trouneePrison for 3+5 and trouneeDis for 2+6.
                        if ((total == 8)) {
                            if (!hardMode) {
                                img.setVisibility(View.INVISIBLE);
                                if ((value1 == 3) || (value2 == 3)) {
                                    if (prisonnier.equals("")) {
                                        title.setText(R.string.noLuck);
                                        affichage.setText(getString(R.string.nothing, nextJoueur));
                                    } else {
                                        title.setText(R.string.un3);
                                        affichage.setText(getString(R.string.assoif1, currentJoueur, prisonnier, currentJoueur));
                                    }
                                } else {
                                    title.setText(R.string.noLuck);
                                    affichage.setText(getString(R.string.nothing, nextJoueur));
                                }
                            } else {
                                title.setText(R.string.huitTournee);
                                if ((value1 == 3) || (value2 == 3)) {
                                    if (prisonnier.equals("")) {
                                        affichage.setText(getString(R.string.tourneeDistri, currentJoueur, nextJoueur, nextJoueur));
                                    } else {
                                        affichage.setText(getString(R.string.trouneePrison, currentJoueur, prisonnier));
                                    }
                                } else {
                                    affichage.setText(getString(R.string.trouneeDis, currentJoueur));
                                }
                            }
                        }

                        // A non-double 9 is 3+6 or 4+5; a prisoner matters only on 3+6, where the
                        // title also becomes un3.
                        if ((total == 9)) {
                            img.setVisibility(View.INVISIBLE);
                            title.setText(R.string.droite);
                            if (!hardMode) {
                                if ((value1 == 3) || (value2 == 3)) {
                                    if (prisonnier.equals("")) {
                                        affichage.setText(getString(R.string.NMdroite, currentJoueur));
                                    } else {
                                        title.setText(R.string.un3);
                                        affichage.setText(getString(R.string.NMdroitePris, currentJoueur, prisonnier));
                                    }
                                } else {
                                    affichage.setText(getString(R.string.NMdroite, currentJoueur));
                                }
                            } else {
                                if ((value1 == 3) || (value2 == 3)) {
                                    if (prisonnier.equals("")) {
                                        affichage.setText(getString(R.string.HMdroite, currentJoueur));
                                    } else {
                                        title.setText(R.string.un3);
                                        affichage.setText(getString(R.string.HMdroitePrison, currentJoueur, prisonnier));
                                    }
                                } else {
                                    affichage.setText(getString(R.string.HMdroite, currentJoueur));
                                }
                            }

                        }

                        // Only 4+6 reaches here; its tip comes from the last check in
                        // afficherTipsBizkit.
                        if ((total == 10)) {
                            title.setText(R.string.HM10);
                            if (!hardMode) {
                                affichage.setText(getString(R.string.machinBoit1, currentJoueur));
                            } else {
                                affichage.setText(getString(R.string.machinBoitX, currentJoueur, 3));
                            }
                        }

                        // 5+6 is the only way to roll 11.
                        if((total == 11)){
                            img.setVisibility(View.INVISIBLE);
                            title.setText(R.string.gauche);
                            if (!hardMode){
                                    affichage.setText(getString(R.string.NMgauche, currentJoueur));
                            }
                            else{
                                    affichage.setText(getString(R.string.HMgauche, currentJoueur));
                            }
                        }
                    }
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

        });

        // Every roll counts, whether or not an interstitial is loaded.
        pub++;
        pub();
    }

    private int randomDiceValue() {
        // nextInt(6) yields 0 to 5, so each die shows 1 to 6 with equal chance.
        return RANDOM.nextInt(6) + 1;
    }


    /**
     * Runs when the spin starts, so the last outcome is never shown beside spinning dice.
     */
    private void clearText() {
        title.setText("");
        affichage.setText(R.string.empty);
    }

    private void rotatedices() {
        de1.startAnimation(rotation);
        de2.startAnimation(rotation);
    }



    /**
     * Builds and shows a dialog without a title bar; each button sets the static mode and then
     * dismisses it. Closing the dialog any other way leaves hardMode as it was.
     */
    public void hardMode(){
        final Dialog dialogHardMode = new Dialog(Bizkit.this);
        dialogHardMode.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogHardMode.setContentView(R.layout.detail_hardmode);
        // This local title hides the field of the same name; only the dialog's view is styled
        // here.
        TextView title = dialogHardMode.findViewById(R.id.hardmodeTitle);
        TextView contenu = dialogHardMode.findViewById(R.id.hardmodeContenu);
        Button nm = dialogHardMode.findViewById(R.id.nm);
        Button hm = dialogHardMode.findViewById(R.id.hm);

        Typeface police = Typeface.createFromAsset(getAssets(), "fonts/Coves.otf");
        contenu.setTypeface(police);
        title.setTypeface(police);
        nm.setTypeface(police);
        hm.setTypeface(police);

        nm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hardModeOff();
                dialogHardMode.dismiss();
            }
        });

        hm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hardModeOn();
                dialogHardMode.dismiss();
            }
        });

        dialogHardMode.show();
    }

    /**
     * Shows the tip for the last roll held in value1, value2 and total; many outcomes have no tip
     * and show nothing. Example: a hard-mode 2+4 shows tipsJaiDeja, a hard-mode 1+5 shows noTips,
     * and a normal-mode non-double 6 shows nothing.
     */
    public void afficherTipsBizkit(View view){
        if(value1 == value2){
            if(total == 4){
                CustomAlertDialog.showTips(this,getResources().getString(R.string.tipsDonnerGorgee));
            }
            if(total == 6){
                if(hardMode){
                    // The prisoner's count in the tip, 4 in hard mode and 2 in normal mode,
                    // matches the one used for a double three in onAnimationEnd.
                    if(!prisonnier.equals("")){
                        CustomAlertDialog.showTips(this,getResources().getString(R.string.tipsPourPris,4,prisonnier));
                    }
                    else{
                        CustomAlertDialog.showTips(this,getResources().getString(R.string.tipsDonnerGorgee));
                    }
                }
                else{
                    if(!prisonnier.equals("")){
                        CustomAlertDialog.showTips(this,getResources().getString(R.string.tipsPourPris,2,prisonnier));
                    }
                    else{
                        CustomAlertDialog.showTips(this,getResources().getString(R.string.tipsDistri));
                    }
                }
            }
            if(total == 8){
                CustomAlertDialog.showTips(this,getResources().getString(R.string.tipsDistri));
            }
            if(total == 10){
                if(hardMode){
                    CustomAlertDialog.showTips(this,getResources().getString(R.string.tipsDouble5HM));
                }
                else{
                    CustomAlertDialog.showTips(this,getResources().getString(R.string.tipsDonnerGorgee));
                }
            }
            if(total == 12){
                CustomAlertDialog.showTips(this,getResources().getString(R.string.tipsDonnerGorgee));
            }
        }
        else if((value1 != value2)){
            // A 1+2 roll gets the prison tip regardless of mode.
            if(total == 3){
                CustomAlertDialog.showTips(this,getResources().getString(R.string.tipspris));
            }
            if(total == 4){
                if(hardMode){
                    CustomAlertDialog.showTips(this,getResources().getString(R.string.tipsRime));
                }
            }
            if(total == 5){
                if(hardMode){
                    if((value1 == 3) || (value2 == 3)){
                        CustomAlertDialog.showTips(this,getResources().getString(R.string.tipsRegle));
                    }
                    else{
                        CustomAlertDialog.showTips(this,getResources().getString(R.string.tipsFreeze));
                    }
                }
            }
            if(total == 6){
                if(hardMode){

                    if((value2 == 4) || (value1 == 4)){
                        CustomAlertDialog.showTips(this,getResources().getString(R.string.tipsJaiDeja));
                    }
                    else{
                        CustomAlertDialog.showTips(this,getResources().getString(R.string.noTips));
                    }
                }
            }

            // Every non-double 7 gets the same tip, with or without a 3 or a prisoner.
            if(total == 7){
                CustomAlertDialog.showTips(this,getResources().getString(R.string.tipsChochol));
            }
            // In hard mode only; the prisoner tip appears for both 2+6 and 3+5 while someone is in
            // prison.
            if(total == 8){
                if(hardMode){
                    if(!prisonnier.equals("")){
                        CustomAlertDialog.showTips(this,getResources().getString(R.string.tipsPourPrison,prisonnier));
                    }
                    else{
                        CustomAlertDialog.showTips(this,getResources().getString(R.string.noTips));
                    }
                }
            }
        }
        // A non-double 10 gets its tip here; a double five has its own above.
        if(total == 10 && value1 != value2){
            CustomAlertDialog.showTips(this,getResources().getString(R.string.tipsDonnerGorgee));
        }
    }

    /**
     * Fires once every 15 rolls: the counter resets at 15 whether or not the ad was loaded, so a
     * missed show waits another full 15 rolls.
     */
    private void pub(){
        if(pub == 15){
            if (mInterstitialAd != null) {
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                }
            }
            pub = 0;
        }
    }


    /**
     * Advances pos with wrap-around and sets nextJoueur to the player after it. The list size is
     * read on every call, so a change to the list takes effect at the next turn.
     */
    private void getNextPlayer(){
        pos++;
        if(pos < HomePageActivity.listeDesjoueurs.size()){
            currentJoueur = HomePageActivity.listeDesjoueurs.get(pos);
            // At the last index the following player is the first one in the list.
            if((pos+1) == HomePageActivity.listeDesjoueurs.size()){
                nextJoueur = HomePageActivity.listeDesjoueurs.get(0);
            }else{
                nextJoueur = HomePageActivity.listeDesjoueurs.get(pos+1);
            }


        }
        else{
            // pos ran past the end, so the turn restarts at index 0 and the next player is index
            // 1.
            pos = 0;
            currentJoueur = HomePageActivity.listeDesjoueurs.get(pos);
            nextJoueur = HomePageActivity.listeDesjoueurs.get(pos +1);
        }
    }

    /**
     * The return values only echo the new mode; the dialog buttons that call these ignore them.
     */
    public static boolean hardModeOn(){
        hardMode = true;

        return true;
    }
    public static boolean hardModeOff(){
        hardMode = false;
        return false;
    }

}
