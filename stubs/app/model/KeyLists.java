// Shell for the library holder of the extra keys the decompiled app.model.KeySetSupplierLambda
// joins; no job runs through it.
package app.model;

public final class KeyLists {
    public Iterable firstKeys() { throw new UnsupportedOperationException(); }
    public Iterable secondKeys() { throw new UnsupportedOperationException(); }
}
