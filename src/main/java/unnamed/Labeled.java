package unnamed;

/**
 * A simple holder for a title and a subtitle.
 */
public class Labeled {
	public String title;
	public String subtitle;
	/**
	 * Only title has a getter; subtitle is read directly.
	 */
	public String getTitle() {return this.title;}

}
