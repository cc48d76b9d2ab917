/*
 * Request body for creating a group. The constructor builds the nested Group at once from the name
 * and destination coordinates, so every instance carries exactly one group under the "group"
 * field.
 */
package ir.evsavia.razavi.logic.webservices.models;

public class CreateGroupArgs {

    private Group group;

    public CreateGroupArgs(String name, double destinationLat, double destinationLon) {
        this.group = new Group(name, destinationLat, destinationLon);
    }

    /**
     * Immutable once built: it has getters only, and its fields are set once in the constructor.
     */
    public class Group {

        private String name;

        private double destinationLat;
        private double destinationLon;

        public Group(String name, double destinationLat, double destinationLon) {
            this.name = name;
            this.destinationLat = destinationLat;
            this.destinationLon = destinationLon;
        }

        public double getDestinationLat() {
            return destinationLat;
        }

        public double getDestinationLon() {
            return destinationLon;
        }

        public String getName() {
            return name;
        }
    }

}
