/*
 * Empty interface: it declares no methods, so implementing it adds no behaviour.
 */
package com.ellara.teresangyara.Support;

public interface ShareCallback {
}
