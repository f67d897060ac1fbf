package app.compounds.details

/**
 * Data access for one compound's details and units screens. CompoundUnitsViewModel and
 * ProjectDetailsViewModel receive it but read nothing through it yet.
 */
interface CompoundRepository
