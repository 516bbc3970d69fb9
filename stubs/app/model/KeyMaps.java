// Shell for the library holder of two maps whose key sets the decompiled
// app.model.KeySetSupplierLambda joins; no job runs through it.
package app.model;

import java.util.Map;

public final class KeyMaps {
    public Map firstMap;
    public Map secondMap;
}
