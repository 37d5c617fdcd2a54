/*
 * Full-screen activity whose layout holds fragment_container. On first creation it places
 * FragmentHomePage there, and it shows the warning dialog. It owns the static player list that the
 * fragments read and change.
 */
package elrorex.hips;

import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

public class HomePageActivity extends AppCompatActivity {

    // Tableau de string pour la liste des joueurs
    public static ArrayList<String> listeDesjoueurs = new ArrayList<>(); // 0 joueur par défaut


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, since Android refuses window features requested after
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN ,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_homepage);


        if (findViewById(R.id.fragment_container) != null) {
            // After recreation the fragment manager restores the fragment itself. Returning here
            // avoids adding a second copy, but it also skips the warning dialog below.
            if (savedInstanceState != null)
            {
                return;
            }

            FragmentHomePage homepageFragment = new FragmentHomePage();

            getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, homepageFragment).commit();
        }

        // Alerte au démarrage que l'alcool c'est mal
        CustomAlertDialog.showWarningStart(HomePageActivity.this);
    }
}
