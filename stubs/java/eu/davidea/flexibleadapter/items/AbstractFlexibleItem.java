// Stand-in for FlexibleAdapter 5.0.0-rc1 (eu.davidea:flexible-adapter): base class of adapter items,
// with the hidden/selectable flags and a default createViewHolder.
package eu.davidea.flexibleadapter.items;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Constructor;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.util.HashMap;
import java.util.Map;

import eu.davidea.flexibleadapter.FlexibleAdapter;

public abstract class AbstractFlexibleItem<VH extends RecyclerView.ViewHolder> implements IFlexible<VH> {

    protected boolean mHidden = false;
    protected boolean mSelectable = true;

    @Override
    public boolean isHidden() {
        return mHidden;
    }

    @Override
    public void setHidden(boolean hidden) {
        mHidden = hidden;
    }

    @Override
    public boolean isSelectable() {
        return mSelectable;
    }

    @Override
    public void setSelectable(boolean selectable) {
        mSelectable = selectable;
    }

    /**
     * Default: inflates {@link #getLayoutRes()} into a detached view and builds the item's own
     * VH class (the type argument given to this class) with its (View, FlexibleAdapter) or
     * (View) constructor.
     */
    @Override
    @SuppressWarnings("unchecked")
    public VH createViewHolder(FlexibleAdapter adapter, LayoutInflater inflater, ViewGroup parent) {
        // The library's own default createViewHolder throws IllegalStateException and asks
        // subclasses to override it; this stub instead builds the holder by reflection, so an item
        // that does not override it can still work here but fail with the real library.
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.getContext());
        }
        View view = inflater.inflate(getLayoutRes(), parent, false);
        Class<?> vhClass = viewHolderClass();
        if (vhClass == null) {
            throw new UnsupportedOperationException(getClass().getName()
                    + ": cannot tell the ViewHolder class, override createViewHolder");
        }
        // A non-static inner class takes its outer instance first; this item may be that instance.
        Object outer = null;
        if (vhClass.getEnclosingClass() != null && !Modifier.isStatic(vhClass.getModifiers())) {
            outer = vhClass.getEnclosingClass().isInstance(this) ? this : null;
            if (outer == null) {
                throw new UnsupportedOperationException(vhClass.getName()
                        + " is an inner class of another object, override createViewHolder");
            }
        }
        try {
            for (Constructor<?> c : vhClass.getDeclaredConstructors()) {
                Class<?>[] p = c.getParameterTypes();
                int off = outer == null ? 0 : 1;
                if (p.length == off + 2 && p[off].isAssignableFrom(View.class)
                        && p[off + 1].isAssignableFrom(FlexibleAdapter.class)) {
                    c.setAccessible(true);
                    return (VH) (outer == null ? c.newInstance(view, adapter) : c.newInstance(outer, view, adapter));
                }
            }
            for (Constructor<?> c : vhClass.getDeclaredConstructors()) {
                Class<?>[] p = c.getParameterTypes();
                int off = outer == null ? 0 : 1;
                if (p.length == off + 1 && p[off].isAssignableFrom(View.class)) {
                    c.setAccessible(true);
                    return (VH) (outer == null ? c.newInstance(view) : c.newInstance(outer, view));
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Cannot create " + vhClass.getName(), e);
        }
        throw new UnsupportedOperationException(vhClass.getName()
                + " has no (View) or (View, FlexibleAdapter) constructor, override createViewHolder");
    }

    /** The class bound to this class's VH parameter along the subclass chain, or null. */
    private Class<?> viewHolderClass() {
        Map<TypeVariable<?>, Type> bound = new HashMap<>();
        Class<?> c = getClass();
        while (c != null && c != AbstractFlexibleItem.class) {
            Type sup = c.getGenericSuperclass();
            Class<?> raw = c.getSuperclass();
            if (sup instanceof ParameterizedType && raw != null) {
                Type[] args = ((ParameterizedType) sup).getActualTypeArguments();
                TypeVariable<?>[] vars = raw.getTypeParameters();
                for (int i = 0; i < vars.length && i < args.length; i++) {
                    Type a = args[i];
                    while (a instanceof TypeVariable && bound.containsKey(a)) {
                        a = bound.get(a);
                    }
                    bound.put(vars[i], a);
                }
            }
            c = raw;
        }
        Type t = bound.get(AbstractFlexibleItem.class.getTypeParameters()[0]);
        if (t instanceof ParameterizedType) {
            t = ((ParameterizedType) t).getRawType();
        }
        return t instanceof Class ? (Class<?>) t : null;
    }
}
