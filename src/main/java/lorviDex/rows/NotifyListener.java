package lorviDex.rows;

public interface NotifyListener {

	void onEvent(int actionId, Object sender);
}
