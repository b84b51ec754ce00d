package in.calnotia.fuelsystem.helper;

import androidx.core.content.FileProvider;

/**
 * Adds no behaviour of its own; a separate subclass lets it be declared as its own provider.
 */
public class ImageFileProvider extends FileProvider
{
    //create a separate file provider for handling image paths
}
