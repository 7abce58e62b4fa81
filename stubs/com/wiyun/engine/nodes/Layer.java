/* Stand-in for WiEngine, which no registry serves; it draws nothing. */
package com.wiyun.engine.nodes;

public class Layer extends Node {
}
