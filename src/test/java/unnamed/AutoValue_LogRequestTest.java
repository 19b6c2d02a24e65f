/*
 * Checks value equality of AutoValue_LogRequest and BatchedLogRequest. Requests built from equal
 * arguments are equal with equal hash codes. A different log source, a null source or a different
 * client model makes them unequal.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import java.util.Collections;

import org.junit.Test;

public class AutoValue_LogRequestTest {

    private static AndroidClientInfo client(String model) {
        // Every argument but the model is fixed, so two clients differ only where a test chooses.
        return new AndroidClientInfo(35, model, "hw", "dev", "prod", "build", "maker", "fp", "fa_IR", "IR", "43211", "7", null);
    }

    private static AutoValue_LogRequest request(Integer source, String model) {
        return new AutoValue_LogRequest(1000L, 20L, client(model), source, null, Collections.emptyList(), QosTier.DEFAULT, null);
    }

    @Test
    public void equalFieldsMakeEqualRequestsAndBatches() {
        assertEquals(request(5, "a"), request(5, "a"));
        assertEquals(request(5, "a").hashCode(), request(5, "a").hashCode());
        assertEquals(new BatchedLogRequest(Collections.singletonList(request(5, "a"))),
                new BatchedLogRequest(Collections.singletonList(request(5, "a"))));
    }

    @Test
    public void anyDifferingFieldBreaksEquality() {
        assertNotEquals(request(5, "a"), request(6, "a"));
        assertNotEquals(request(5, "a"), request(null, "a"));
        assertNotEquals(request(5, "a"), request(5, "b"));
    }
}
