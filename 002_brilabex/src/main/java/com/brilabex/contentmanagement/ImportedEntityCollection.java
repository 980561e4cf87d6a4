package com.brilabex.contentmanagement;

/**
 * The entities of one import, handed to each imported entity's validateConfiguration and to the
 * extension migrators.
 */
public class ImportedEntityCollection {
}
