// Stand-in for FastImageLoader's DefaultImageSource: a marker only; images always come over the network through Volley.
package imageloader.impl;

public class DefaultImageSource {}
