package feature.bulletin;

/**
 * What the application tells the user of apart from its windows: the server's bulletins.
 */
public class Notifications {

    private final Bulletins bulletins = new Bulletins();

    public Bulletins getBulletins() {
        return bulletins;
    }
}
