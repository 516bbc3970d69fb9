// Shell for a library type held by the decompiled session.SessionConfig; no job runs through it.
package providers

interface Provider
