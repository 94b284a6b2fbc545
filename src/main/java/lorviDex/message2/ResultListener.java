package lorviDex.message2;

public interface ResultListener {

    void onValue(int id, int value);
}
