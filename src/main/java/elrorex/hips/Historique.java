package elrorex.hips;

import java.util.ArrayList;

/**
 * One saved game: when it started, how many players as text, and their names. Gson stores a list
 * of these under "historique" in the "PREFS" preferences.
 */
public class Historique {

    private String date;
    private String nbJoueurs;
    private ArrayList<String> array;

    public Historique(String date, String nbJoueurs, ArrayList<String> players) {
        this.date = date;
        this.nbJoueurs = nbJoueurs;
        this.array = players;
    }

    public String getDate() { return date; }

    public String getNbJoueurs() { return nbJoueurs; }

    public ArrayList<String> getArray() { return array; }
}
