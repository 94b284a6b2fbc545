package lorviDex.settings4;

/**
 * Describes the identity of a setting.
 */
public final class Identity {
    /**
     * The id and name of a setting; both fields are final.
     */
    public final int id;
    public final String name;



    public Identity(int id, String name) {
        this.id = id;
        this.name = name;
    }


}
