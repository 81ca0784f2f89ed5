package core.common.event;

import static org.junit.Assert.assertEquals;

import com.common.data.BaseObservableData;

import java.util.ArrayList;
import java.util.List;
import java.util.Observer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EventBusTest {
    @Test
    public void postedEventReachesObserverUntilDeleted() {
        List<Integer> types = new ArrayList<>();
        Observer observer = (o, arg) -> types.add(((BaseObservableData<?>) arg).getType());
        EventBus bus = EventBus.Holder.INSTANCE;
        bus.addObserver(observer);
        bus.post(new BaseObservableData<>(58));
        bus.deleteObserver(observer);
        bus.post(new BaseObservableData<>(516, 1));
        assertEquals(List.of(58), types);
    }
}
