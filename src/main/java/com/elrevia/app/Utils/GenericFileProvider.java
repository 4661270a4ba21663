/*
 * Subclass of FileProvider that adds no behaviour of its own.
 */
package com.elrevia.app.Utils;

import androidx.core.content.FileProvider;

public class GenericFileProvider extends FileProvider {
}
