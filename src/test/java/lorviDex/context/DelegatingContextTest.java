package lorviDex.context;

import lorviDex.channels.ParamResolver;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

public class DelegatingContextTest {

    @Test
    public void resolverForTheWrapperComesFromTheWrappedContext() {
        List<Context2> asked = new ArrayList<>();
        BaseContext root = new BaseContext() {
            @Override
            public ParamResolver createFor(Context2 input) {
                asked.add(input);
                return null;
            }
        };
        DelegatingContext wrapper = new DelegatingContext(root);

        wrapper.createFor(wrapper);

        assertEquals(1, asked.size());
        assertSame(wrapper, asked.get(0));
    }
}
