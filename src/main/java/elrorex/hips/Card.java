package elrorex.hips;

/**
 * A playing card. symbol is the suit name, value is the shown rank ("2" to "10", Valet, Dame, Roi,
 * As or Joker), and valeurCarte is the number used in image names.
 */
public class Card {

    private String symbol;
    private String value;
    private int valeurCarte;
    private boolean colorIsRed;

    public Card(String symbol, String value, int valeurCarte, boolean colorIsRed) {
        this.symbol = symbol;
        this.value = value;
        this.valeurCarte = valeurCarte;
        this.colorIsRed = colorIsRed;
    }

    // constructeur vide car besoin de void pour construire les decks card a card dans les classes
    public Card() {
        // Every field keeps its Java default (null, 0, false) until the setters are called.
    }

    // une fois le constructeur vide, j'ai besoin de definir mes getter/setter
    public String getSymbol() {
        return symbol;
    }

    public String getValue() {
        return value;
    }

    public int getValeurCarte() { return valeurCarte; }

    public boolean getRedColor() { return colorIsRed; }

    public void setValue(String value) {
        this.value = value;
    }

    public void setValeurCarte(int value) { this.valeurCarte = value; }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public void setRedColor(boolean colorIsRed) {
        this.colorIsRed = colorIsRed;
    }


    @Override
    public String toString() {
        // Built from all four fields, e.g. "Carte{Dame de coeur ---> symbol = 'coeur', ...}".
        return "Carte{" +
                value + " de " + symbol +
                " ---> symbol = '" + symbol + '\'' +
                ", value = '" + value + '\'' +
                ", valeurCarte = " + valeurCarte +
                ", est Rouge ? = " + colorIsRed +
                '}';
    }
}
