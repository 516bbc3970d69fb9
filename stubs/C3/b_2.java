// Shell for an R8-named library type that the decompiled app.model interfaces extend or return;
// no job runs through it.
package C3;

public interface b_2 {
}
