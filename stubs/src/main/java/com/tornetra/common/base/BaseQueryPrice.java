/* Stand-in for the host mediation SDK (com.tornetra.common) that loads this adapter; no registry serves it. */
package com.tornetra.common.base;

/** An ad source's price query; this adapter offers none. */
public abstract class BaseQueryPrice {
}
