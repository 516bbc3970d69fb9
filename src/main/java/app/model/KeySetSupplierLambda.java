/*
 * Supplies the union of one map's key set with an extra key list. Kind 0 pairs the first map with
 * the first keys, and any other kind pairs the second map with the second keys.
 */
package app.model;

import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function0;

/**
 * Zero-arg lambda that joins a map's key set with extra keys; {@code kind} picks which map and keys.
 */
public final class KeySetSupplierLambda implements Function0 {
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
                // SetsKt.plus returns a new set with the map's keys followed by the extra keys.
                // Duplicates appear only once, and neither the map nor the list is changed.
                return SetsKt.plus(this.first.firstMap.keySet(), (Iterable) this.second.firstKeys());
            default:
                return SetsKt.plus(this.first.secondMap.keySet(), (Iterable) this.second.secondKeys());
        }
    }
}
