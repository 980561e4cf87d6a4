/*
 * A list of VTQ values, adding no members beyond those of ArrayList.
 */
package com.brilabex.types;

import com.brilabex.types.primitives.structs.VTQ;

import java.util.ArrayList;

public final class VTQList extends ArrayList<VTQ> {

}
