package app.model;

import A2.J_2;

/**
 * Zero-arg lambda that joins a map's key set with extra keys; {@code kind} picks which map and keys.
 */
public final class KeySetSupplierLambda implements N2.a_2 {
    public final int kind;
    public final KeyMaps first;
    public final KeyLists second;

    public KeySetSupplierLambda(KeyMaps maps, KeyLists lists, int kind) {
        this.kind = kind;
        this.first = maps;
        this.second = lists;
    }

    @Override public Object invoke() {
        switch (this.kind) {
            case 0:
                return J_2.W(this.first.firstMap.keySet(), (Iterable) this.second.firstKeys());
            default:
                return J_2.W(this.first.secondMap.keySet(), (Iterable) this.second.secondKeys());
        }
    }
}
