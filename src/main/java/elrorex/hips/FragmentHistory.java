/*
 * Shows saved history entries with the last stored one first and lets the user erase them.
 * readSharedPref loads a JSON array of Historique from the private "PREFS" file under key
 * "historique" with Gson, falling back to an empty list. The list is then reversed and given to
 * AdapterHistory, and the delete button empties it and removes the key.
 */
package elrorex.hips;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;

public class FragmentHistory extends Fragment {

    private ArrayList<Historique> liste;
    private TextView txtHisto;
    private AdapterHistory adapter;
    private RecyclerView recyclerView;
    private Button delete;
    public FragmentHistory() {

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_history, container, false);

        // Has to run before the reverse and adapter setup below, since it is what assigns liste.
        readSharedPref();


        delete = view.findViewById(R.id.btnDeleteHistory);
        recyclerView= view.findViewById(R.id.recyclerHistory);
        txtHisto = view.findViewById(R.id.txtHisto);

        Typeface typeface = Typeface.createFromAsset(view.getContext().getAssets(),"fonts/Coves.otf");
        txtHisto.setTypeface(typeface);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager= new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);

        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(recyclerView.getContext(),
                linearLayoutManager.getOrientation());

        recyclerView.addItemDecoration(dividerItemDecoration);
        // Reversing only the in-memory copy puts the last stored entry first; the saved JSON keeps
        // its original order.
        Collections.reverse(liste);
        adapter = new AdapterHistory(liste,FragmentHistory.this.getContext());
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears both the in-memory list and the stored key, then asks the adapter to
                // redraw.
                deleteHistorySharedpref();
                adapter.notifyDataSetChanged();
            }
        });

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



    public void readSharedPref(){
        SharedPreferences prefs = getActivity().getSharedPreferences("PREFS", Context.MODE_PRIVATE);
        // Without the key an empty list is used, so the view shows no rows.
        if(prefs.contains("historique")) {
            Gson gson = new Gson();
            String json = prefs.getString("historique", null);
            // The TypeToken carries the generic element type so Gson builds Historique objects
            // rather than generic maps.
            Type type = new TypeToken<ArrayList<Historique>>() {}.getType();
            liste = gson.fromJson(json, type);
        }
        else{
            liste= new ArrayList<>();
        }


    }

    public void deleteHistorySharedpref(){
        liste.clear();
        SharedPreferences prefs = getActivity().getSharedPreferences("PREFS", Context.MODE_PRIVATE);
        // commit writes the removal synchronously before returning, unlike apply.
        prefs.edit().remove("historique").commit();
    }
}
