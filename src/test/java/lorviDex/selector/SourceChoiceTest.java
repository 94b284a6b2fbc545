package lorviDex.selector;

import lorviDex.property.BaseProperty;
import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class SourceChoiceTest {

    @Test
    public void offSetsTypeTwoAndSourceMinusOne() {
        BaseProperty<Integer> source = BaseProperty.createValue(5);
        BaseProperty<Integer> sourceType = BaseProperty.createValue(0);
        SourceSelector.SourceChoice choice = new SourceSelector.SourceChoice(null, source, sourceType);

        choice.setValue(-2, this);

        assertEquals(Integer.valueOf(2), sourceType.getValue());
        assertEquals(Integer.valueOf(-1), source.getValue());
        assertEquals(-2, choice.getValue());
    }
}
