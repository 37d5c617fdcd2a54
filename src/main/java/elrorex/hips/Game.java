package elrorex.hips;

/**
 * One row of the game list: the image, the name and the description that AdapterGame shows.
 */
public class Game {

    private int img;
    private String name;
    private String desc;

    public Game(int img, String name, String desc) {
        this.img = img;
        this.name = name;
        this.desc = desc;
    }

    public int getImg() { return img; }

    public String getName() { return name; }

    public String getDesc() { return desc; }
}
