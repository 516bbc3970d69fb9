// Shell for an R8-named library type that the decompiled app.model interfaces extend or return;
// no job runs through it.
package M;

public interface n0_2 {
}
