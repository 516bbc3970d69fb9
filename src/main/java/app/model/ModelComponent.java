/*
 * Getter contract for the store, cache, model scope and repository, plus two inherited interfaces.
 */
package app.model;

import M.n0_2;

import d3.y_2;

public interface ModelComponent extends d3.k_2, y_2 {
  y3.f getStore();
  C3.b_2 getCache();
  ModelScope getScope();
  n0_2 getRepository();
}
