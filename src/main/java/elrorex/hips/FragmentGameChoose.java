/*
 * Shows the available games in a vertical RecyclerView with dividers and applies the custom font
 * to the title. onCreateView inflates the layout, builds a fresh Game list through addGames and
 * hands it to AdapterGame.
 */
package elrorex.hips;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class FragmentGameChoose extends Fragment {


    private AdapterGame adapter;
    private ArrayList<Game> gameList;
    private RecyclerView recyclerView;
    private TextView titleChoose;

    public FragmentGameChoose() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_game_choose, container, false);

        recyclerView= view.findViewById(R.id.recyclerChoose);
        titleChoose = view.findViewById(R.id.titleChoose);

        Typeface typeface = Typeface.createFromAsset(view.getContext().getAssets(),"fonts/Coves.otf");
        titleChoose.setTypeface(typeface);
        // Tells the RecyclerView its own size does not change with adapter content, so it can skip
        // relayout on item changes.
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager= new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        // A new list is made each time the view is created, so addGames always finds it empty and
        // fills it.
        gameList = new ArrayList<Game>();

        addGames();

        // Divider orientation follows the layout manager, which is vertical by default.
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(recyclerView.getContext(),
                linearLayoutManager.getOrientation());

        recyclerView.addItemDecoration(dividerItemDecoration);
        // The list is complete before the adapter is created, so no change notification is needed
        // afterwards.
        adapter = new AdapterGame(gameList);
        recyclerView.setAdapter(adapter);

        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    public void addGames(){
        // The empty check keeps entries from being added twice if addGames runs again on the same
        // list.
        if(gameList.isEmpty()){
            // Insertion order is display order; each Game takes an image, a title and a
            // description read from string resources, with the random-game entry first.
            gameList.add(new Game(R.drawable.jeu11,"Jeu Aléatoire",getResources().getString(R.string.desc_aleat)));
            gameList.add(new Game(R.drawable.jeu1, "Le Bizkit",getResources().getString(R.string.desc_bizkit)));
            gameList.add(new Game(R.drawable.jeu2, "La Chocholle",getResources().getString(R.string.desc_chocholle)));
            gameList.add(new Game(R.drawable.jeu3,"Le Barbu",getResources().getString(R.string.desc_barbu)));
            gameList.add(new Game(R.drawable.jeu4,"Le Kouign-Amann",getResources().getString(R.string.desc_kouign)));
            gameList.add(new Game(R.drawable.jeu5,"Le 10 de picole",getResources().getString(R.string.desc_picole)));
            gameList.add(new Game(R.drawable.jeu6,"Le Dédé mortel",getResources().getString(R.string.desc_dede)));
            gameList.add(new Game(R.drawable.jeu7,"Le Death Circle",getResources().getString(R.string.desc_death)));
            gameList.add(new Game(R.drawable.jeu9,"Jeu de cartes",getResources().getString(R.string.desc_jeucarte)));
            gameList.add(new Game(R.drawable.jeu10,"Jeu de dés",getResources().getString(R.string.desc_jeudés)));
        }
    }
}
