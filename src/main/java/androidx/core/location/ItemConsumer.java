package androidx.core.location;

import com.welvero.mobile.retrofit.monitor.knx.KnxSmartDatabaseModel;
import com.welvero.mobile.retrofit.monitor.relay.RelaySmartDatabaseModel;
import com.welvero.mobile.retrofit.monitor.rf.RfSmartDatabaseModel;
import com.welvero.mobile.retrofit.monitor.scenario.FixedScenarioModel;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

// The app's small consumers, merged by the shrinker.
public final class ItemConsumer implements Consumer {
    public final Object target;
    public final int kind;

    public ItemConsumer(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void accept(Object item) {
        switch (kind) {
            case 5:
                ((FixedScenarioModel) item).setSelectedScenarioId(((KnxSmartDatabaseModel) target).getSelectedScenarioId());
                break;
            case 7:
                ((AtomicReference) target).set(item);
                break;
            case 8:
                ((FixedScenarioModel) item).setSelectedScenarioId(((RfSmartDatabaseModel) target).getSelectedScenarioId());
                break;
            default:
                ((FixedScenarioModel) item).setSelectedScenarioId(((RelaySmartDatabaseModel) target).getSelectedScenarioId());
                break;
        }
    }
}
