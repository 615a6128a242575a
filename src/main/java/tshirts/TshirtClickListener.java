package tshirts;

/**
 * Receives the adapter position of a tapped template.
 */
public interface TshirtClickListener {
    void onItemClick(int position);
}
