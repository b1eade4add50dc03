package project.controller.main_app;

/**
 * The application class's former name. The class is G (named in the manifest); about fifty files
 * still reach its statics as MainApplication, and they resolve to G's through this subclass.
 */
public class MainApplication extends G {
}
