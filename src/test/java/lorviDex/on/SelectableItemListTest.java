package lorviDex.on;

import lorviDex.collect.ObservableArrayList;
import lorviDex.runtime.StartLauncher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class SelectableItemListTest {

    @Test
    public void aRangeRemovedFromTheDataRemovesEachOfItsRows() throws Exception {
        StartLauncher start = new StartLauncher();
        SelectableItemList list = new SelectableItemList(start.loop().workspace.getWorld());
        ObservableArrayList<String> data = new ObservableArrayList<>();
        list.dataSource = data;
        data.addListener(list);
        for (String name : new String[] {"A", "B", "C", "D"}) data.add(name);

        data.subList(1, 3).clear();

        assertEquals(2, list.getItems().size());
    }
}
