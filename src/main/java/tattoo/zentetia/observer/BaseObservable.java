package tattoo.zentetia.observer;

import java.util.Observable;

import tattoo.zentetia.Global;

/**
 * An Observable of the app that notifies its observers on every notifyObservers call.
 */
public class BaseObservable extends Observable {

    protected final Global global;

    public BaseObservable(Global global) {
        this.global = global;
    }

    @Override
    public void notifyObservers(Object arg) {
        setChanged();
        super.notifyObservers(arg);
    }

    @Override
    public void notifyObservers() {
        notifyObservers(null);
    }

    /**
     * An event: its type code and the data that goes with it.
     */
    public static class ObservableType {
        private final int type;
        private final Object o;

        public ObservableType(int type, Object o) {
            this.type = type;
            this.o = o;
        }

        public int getType() {
            return type;
        }

        public Object getO() {
            return o;
        }
    }
}
