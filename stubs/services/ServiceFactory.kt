// Shell for a library type held by the decompiled session.ServiceHolder; no job runs through it.
package services

interface ServiceFactory
